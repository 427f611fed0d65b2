/*
 * Binds the loss-up popup layout straight to ViewDataBinding and declares its own view fields
 * instead of passing them to a superclass. mapBindings fills sixteen slots, and the private
 * constructor casts slots 1 to 15 into the layout-named fields. It then points five more fields at
 * views already assigned, so each of those pairs names one view object. The root is tagged with
 * this binding and one rebind is scheduled; that rebind binds no data and only clears mDirtyFlags.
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

/** Binding of pop_loss_up (LossUpPopWindow: the quick stop-loss / take-profit editor). */
public class PopLossUpBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvPrice;
  @NonNull
  public final TextView btnToggle;
  @NonNull
  public final TextView btnClose;
  @NonNull
  public final TextView tvEdit;
  @NonNull
  public final TextView btnDelete;
  @NonNull
  public final TextView edtRemove;
  @NonNull
  public final TextView btnAdd;
  @NonNull
  public final TextView edtAdd;
  @NonNull
  public final TextView btnEdit;
  @NonNull
  public final TextView btnKeyboard;
  /**
   * etProfit is the only field cast to EditText; every other mapped slot is a TextView, so a
   * layout change at et_profit or any other id must keep these casts in step.
   */
  @NonNull
  public final EditText etProfit;
  @NonNull
  public final TextView edtNum;
  @NonNull
  public final TextView btnCommit;
  @NonNull
  public final TextView btnConfirm;
  // Names LossUpPopListener / DetailPopupDismissListener use for the same views.
  /** the stop-loss field (edt_remove) the listener highlights */
  @NonNull
  public final TextView buttonStopLoss;
  /** the take-profit field (edt_add) */
  @NonNull
  public final TextView buttonTakeProfit;
  /** the trailing-ticks field (btn_edit) */
  @NonNull
  public final TextView buttonTrailing;
  /** the trigger-price field (btn_commit) */
  @NonNull
  public final TextView buttonTriggerPrice;
  /** the price the popup shows (tv_price), read as the order price */
  @NonNull
  public final TextView lossUpInput;

  /**
   * -1L, with all bits set, until the constructor's invalidateAll sets it to 0x1.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvName, 1);
    sViewsWithIds.put(R.id.tvPrice, 2);
    sViewsWithIds.put(R.id.btn_toggle, 3);
    sViewsWithIds.put(R.id.btn_close, 4);
    sViewsWithIds.put(R.id.tvEdit, 5);
    sViewsWithIds.put(R.id.btn_delete, 6);
    sViewsWithIds.put(R.id.edt_remove, 7);
    sViewsWithIds.put(R.id.btn_add, 8);
    sViewsWithIds.put(R.id.edt_add, 9);
    sViewsWithIds.put(R.id.btn_edit, 10);
    sViewsWithIds.put(R.id.btn_keyboard, 11);
    sViewsWithIds.put(R.id.et_profit, 12);
    sViewsWithIds.put(R.id.edt_num, 13);
    sViewsWithIds.put(R.id.btn_commit, 14);
    sViewsWithIds.put(R.id.btn_confirm, 15);
  }

  public PopLossUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the fifteen ids plus root slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private PopLossUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Field assignment follows the slot numbers in sViewsWithIds: tvName is slot 1 and btnConfirm
    // is slot 15.
    this.tvName = (TextView) bindings[1];
    this.tvPrice = (TextView) bindings[2];
    this.btnToggle = (TextView) bindings[3];
    this.btnClose = (TextView) bindings[4];
    this.tvEdit = (TextView) bindings[5];
    this.btnDelete = (TextView) bindings[6];
    this.edtRemove = (TextView) bindings[7];
    this.btnAdd = (TextView) bindings[8];
    this.edtAdd = (TextView) bindings[9];
    this.btnEdit = (TextView) bindings[10];
    this.btnKeyboard = (TextView) bindings[11];
    this.etProfit = (EditText) bindings[12];
    this.edtNum = (TextView) bindings[13];
    this.btnCommit = (TextView) bindings[14];
    this.btnConfirm = (TextView) bindings[15];
    // Each alias is assigned after the slot it copies, so it holds the mapped view. buttonStopLoss
    // and edtRemove, for instance, are the same TextView, and a listener set through either lands
    // on that one view.
    this.buttonStopLoss = this.edtRemove;
    this.buttonTakeProfit = this.edtAdd;
    this.buttonTrailing = this.btnEdit;
    this.buttonTriggerPrice = this.btnCommit;
    this.lossUpInput = this.tvPrice;
    // setTag(null) clears the root's plain tag before setRootTag attaches this binding to root.
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields, so a field change never requests a rebind.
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
    // Any variable id is accepted and nothing is stored.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
