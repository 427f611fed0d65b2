/*
 * Binds the stop profit and loss layout, the largest here after the settlement screen: seventeen
 * views of six types are found by id and passed to the ChangeStopProfitLossBinding parent. The
 * root LinearLayout is kept locally. There are no variables or observable fields, so the pass
 * scheduled at construction and by invalidateAll does nothing but clear mDirtyFlags.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class AChangeStopProfitLossBinding extends ChangeStopProfitLossBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids i7, h7, R5, B2, G7 and d are used as they stand. Slot numbers run from 1 to 17 in the
   * order the parent constructor expects.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvContractName, 1);
    sViewsWithIds.put(R.id.tvDirection, 2);
    sViewsWithIds.put(R.id.tvDirectionTag, 3);
    sViewsWithIds.put(R.id.tvLatestPrice, 4);
    sViewsWithIds.put(R.id.tvTriggerTypeTitle, 5);
    sViewsWithIds.put(R.id.i7, 6);
    sViewsWithIds.put(R.id.h7, 7);
    sViewsWithIds.put(R.id.R5, 8);
    sViewsWithIds.put(R.id.rgTimeCondition, 9);
    sViewsWithIds.put(R.id.tvTimeConditionFirst, 10);
    sViewsWithIds.put(R.id.tvTimeConditionSecond, 11);
    sViewsWithIds.put(R.id.layoutFloatLossTitle, 12);
    sViewsWithIds.put(R.id.layoutFloatLossOption, 13);
    sViewsWithIds.put(R.id.rgFloatLoss, 14);
    sViewsWithIds.put(R.id.B2, 15);
    sViewsWithIds.put(R.id.G7, 16);
    sViewsWithIds.put(R.id.d, 17);
  }

  /**
   * The count of 18 is the 17 ids plus slot 0 for the root.
   */
  public AChangeStopProfitLossBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 1 to 5 are TextViews, 6 is a plain View, 7 and 8 are EditTexts, 9 is a RadioGroup, 10
   * and 11 are TextViews, 12 and 13 are plain Views, 14 is a RadioGroup, and 15 to 17 are
   * TextViews. Any change to the id table must keep this sequence in step.
   */
  private AChangeStopProfitLossBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.view.View) bindings[6],
        (android.widget.EditText) bindings[7],
        (android.widget.EditText) bindings[8],
        (android.widget.RadioGroup) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.view.View) bindings[12],
        (android.view.View) bindings[13],
        (android.widget.RadioGroup) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs after the root tag is set, so the scheduled rebind belongs to a fully built binding.
    invalidateAll();
  }

  /**
   * Returns false because zero observable fields were registered with the super constructor.
   */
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

  /**
   * Accepts every id without storing the value, since no variable exists to set.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
