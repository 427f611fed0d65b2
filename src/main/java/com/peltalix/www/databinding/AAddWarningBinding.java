/*
 * Binds a layout of thirteen views found by id to public fields on this class, with no data
 * variables and no observable fields. The static id table drives ViewDataBinding.mapBindings,
 * which fills an array whose slots the private constructor casts into the fields. The constructor
 * then tags the root and calls invalidateAll. Dirty state lives in mDirtyFlags: it starts with
 * every bit set, invalidateAll sets it to one and schedules a rebind, and executeBindings only
 * clears it, so no binding pass ever writes to a view.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class AAddWarningBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each layout id to its slot in the bindings array. Slot 0 is reserved for the root view,
   * so these ids take slots 1 through 13.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final TextView contractName;

  @NonNull
  public final TextView latestPrice;

  @NonNull
  public final TextView latestGain;

  @NonNull
  public final LinearLayout firstTab;

  @NonNull
  public final TextView upPriceInput;

  @NonNull
  public final LinearLayout secondTab;

  @NonNull
  public final TextView downPriceInput;

  @NonNull
  public final LinearLayout thirdTab;

  @NonNull
  public final TextView upGainInput;

  @NonNull
  public final LinearLayout fourthTab;

  @NonNull
  public final TextView downGainInput;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final TextView saveButton;

  /**
   * Starts at -1, with every bit set, so hasPendingBindings reports true from construction until
   * the first executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contractName, 1);
    sViewsWithIds.put(R.id.latestPrice, 2);
    sViewsWithIds.put(R.id.latestGain, 3);
    sViewsWithIds.put(R.id.firstTab, 4);
    sViewsWithIds.put(R.id.upPriceInput, 5);
    sViewsWithIds.put(R.id.secondTab, 6);
    sViewsWithIds.put(R.id.downPriceInput, 7);
    sViewsWithIds.put(R.id.thirdTab, 8);
    sViewsWithIds.put(R.id.upGainInput, 9);
    sViewsWithIds.put(R.id.fourthTab, 10);
    sViewsWithIds.put(R.id.downGainInput, 11);
    sViewsWithIds.put(R.id.remarkInput, 12);
    sViewsWithIds.put(R.id.saveButton, 13);
  }

  /**
   * The length 14 passed to mapBindings is the 13 mapped ids plus slot 0 for the root. It must
   * stay one more than the highest slot in the id table.
   */
  public AAddWarningBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  /**
   * Each cast must match the view type the layout declares for that id; a view of another type in
   * a slot makes its cast throw ClassCastException.
   */
  private AAddWarningBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.contractName = (TextView) bindings[1];
    this.latestPrice = (TextView) bindings[2];
    this.latestGain = (TextView) bindings[3];
    this.firstTab = (LinearLayout) bindings[4];
    this.upPriceInput = (TextView) bindings[5];
    this.secondTab = (LinearLayout) bindings[6];
    this.downPriceInput = (TextView) bindings[7];
    this.thirdTab = (LinearLayout) bindings[8];
    this.upGainInput = (TextView) bindings[9];
    this.fourthTab = (LinearLayout) bindings[10];
    this.downGainInput = (TextView) bindings[11];
    this.remarkInput = (EditText) bindings[12];
    this.saveButton = (TextView) bindings[13];
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done; setRootTag then registers this binding on the
    // root view so it can be found from that view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Runs only after every final field is assigned, because it schedules a rebind of this object.
    invalidateAll();
  }

  /**
   * The super constructor was given zero observable fields, so nothing is ever tracked here, and
   * returning false marks nothing dirty.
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
   * Accepts any variable id, ignores the value and returns true.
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
