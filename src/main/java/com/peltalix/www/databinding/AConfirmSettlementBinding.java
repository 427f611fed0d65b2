/*
 * Binds the settlement statement layout: twenty-three views found by id, mostly TextViews plus one
 * LinearLayout and four RecyclerViews, are passed in slot order to the SettlementStatementBinding
 * parent. The root LinearLayout is held here. There are no variables or observable fields, so the
 * rebind scheduled at construction and by invalidateAll writes nothing to these views and only
 * resets mDirtyFlags.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class AConfirmSettlementBinding extends SettlementStatementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * The ids take slots 1 to 23. Each record list follows the TextView that holds its count: slots
   * 16 and 17, 18 and 19, 20 and 21, 22 and 23.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btnClose, 1);
    sViewsWithIds.put(R.id.btnConfirm, 2);
    sViewsWithIds.put(R.id.tvAccount, 3);
    sViewsWithIds.put(R.id.tvCreateTime, 4);
    sViewsWithIds.put(R.id.layoutUserFund, 5);
    sViewsWithIds.put(R.id.tvBaseCurrency, 6);
    sViewsWithIds.put(R.id.tvYesterdayEquity, 7);
    sViewsWithIds.put(R.id.tvOutInMoney, 8);
    sViewsWithIds.put(R.id.tvOffsetGainLoss, 9);
    sViewsWithIds.put(R.id.tvPositionGainLoss, 10);
    sViewsWithIds.put(R.id.tvFee, 11);
    sViewsWithIds.put(R.id.tvDynamicEquity, 12);
    sViewsWithIds.put(R.id.tvMargin, 13);
    sViewsWithIds.put(R.id.tvAvailableFund, 14);
    sViewsWithIds.put(R.id.tvRiskDegree, 15);
    sViewsWithIds.put(R.id.tvPositionRecordCount, 16);
    sViewsWithIds.put(R.id.rvPositionRecord, 17);
    sViewsWithIds.put(R.id.tvPositionCollectCount, 18);
    sViewsWithIds.put(R.id.rvPositionCollect, 19);
    sViewsWithIds.put(R.id.tvDealRecordCount, 20);
    sViewsWithIds.put(R.id.rvDealRecord, 21);
    sViewsWithIds.put(R.id.tvOffsetDealRecordCount, 22);
    sViewsWithIds.put(R.id.rvOffsetDealRecord, 23);
  }

  /**
   * The count of 24 is the 23 mapped ids plus slot 0 for the root.
   */
  public AConfirmSettlementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 1 to 4 are TextViews, slot 5 is a LinearLayout, and slots 6 to 16 are TextViews. Odd
   * slots 17 to 23 are RecyclerViews, and even slots 18 to 22 are TextViews. Adding a view to the
   * id table means shifting every later slot and cast to match.
   */
  private AConfirmSettlementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16],
        (androidx.recyclerview.widget.RecyclerView) bindings[17],
        (android.widget.TextView) bindings[18],
        (androidx.recyclerview.widget.RecyclerView) bindings[19],
        (android.widget.TextView) bindings[20],
        (androidx.recyclerview.widget.RecyclerView) bindings[21],
        (android.widget.TextView) bindings[22],
        (androidx.recyclerview.widget.RecyclerView) bindings[23]
        );
    // Slot 0 must hold a LinearLayout, the layout's root, or this cast throws.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  /**
   * Sets the single dirty bit and schedules a pass, which for this class only clears the bit
   * again.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Returns true while the flag is nonzero: from construction and after each invalidateAll, until
   * executeBindings runs.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  /**
   * No variables are declared, so every id is accepted and the value is dropped.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  /**
   * Clearing the flag under the lock is the entire pass; no view is read or written here.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
