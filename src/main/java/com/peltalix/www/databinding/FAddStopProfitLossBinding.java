/*
 * Concrete binding for the form whose ids include tvContractName, triggerPriceInput, rgFloatLoss
 * and btnConfirm. The static table maps 15 view ids to slots 1 through 15, and mapBindings walks
 * the inflated tree into a 16-slot array with the root at slot 0. The private constructor casts
 * those slots to the view types the superclass constructor expects. The layout has no binding
 * expressions or variables, so the dirty-flag methods only track whether a scheduled pass is still
 * owed.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class FAddStopProfitLossBinding extends StopProfitLossFormBinding {

  /**
   * Kept null because mapBindings is given no included-layout table for this layout.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set. invalidateAll in the constructor narrows it to 1, and
   * executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The slot numbers decide array positions that the constructor reads back. Adding a view means
    // adding an entry here, raising the count passed to mapBindings, and passing the new slot to
    // the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvContractName, 1);
    sViewsWithIds.put(R.id.tvDirection, 2);
    sViewsWithIds.put(R.id.tvLatestPrice, 3);
    sViewsWithIds.put(R.id.tvTriggerTypeTitle, 4);
    sViewsWithIds.put(R.id.firstTab, 5);
    sViewsWithIds.put(R.id.triggerPriceInput, 6);
    sViewsWithIds.put(R.id.layoutFloatLoss, 7);
    sViewsWithIds.put(R.id.tvFloatLossTip, 8);
    sViewsWithIds.put(R.id.rgFloatLoss, 9);
    sViewsWithIds.put(R.id.secondTab, 10);
    sViewsWithIds.put(R.id.floatLossInput, 11);
    sViewsWithIds.put(R.id.thirdTab, 12);
    sViewsWithIds.put(R.id.volumeInput, 13);
    sViewsWithIds.put(R.id.rgTimeCondition, 14);
    sViewsWithIds.put(R.id.btnConfirm, 15);
  }

  public FAddStopProfitLossBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 16 is slot 0 for the root plus the 15 ids above. A smaller count would leave no
    // index for btnConfirm at slot 15.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private FAddStopProfitLossBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the type of the view carrying that id in the layout, or construction
    // throws ClassCastException.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.view.View) bindings[5],
        (android.widget.EditText) bindings[6],
        (android.view.View) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.RadioGroup) bindings[9],
        (android.view.View) bindings[10],
        (android.widget.EditText) bindings[11],
        (android.widget.TextView) bindings[11],
        (android.view.View) bindings[12],
        (android.widget.EditText) bindings[13],
        (android.widget.RadioGroup) bindings[14],
        (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // The root's layout tag has already served mapBindings; clearing it leaves the view's plain
    // tag free for app code.
    this.mboundView0.setTag(null);
    // Stores this binding on the root under the library's own tag key, so
    // DataBindingUtil.getBinding(root) can return it later.
    setRootTag(root);
    // Marks the binding dirty and schedules a pass, so hasPendingBindings returns true until
    // executeBindings has run.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id without storing anything, since the layout reads no
    // variables.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole pass: there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
