/*
 * Binds the bank card form layout: a name TextView, five EditTexts and a submit TextView are
 * mapped by id and passed to the ActivityBindBankBinding parent constructor. The root LinearLayout
 * is kept privately. There are no variables, so scheduled rebinds change no view and only reset
 * mDirtyFlags.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class ABindBankBinding extends ActivityBindBankBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Seven ids fill slots 1 to 7, and slot 0 stays free for the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Begins at -1 so a pass counts as pending from the start; invalidateAll narrows it to 1, and
   * executeBindings sets it to 0.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tvRealName, 1);
    sViewsWithIds.put(R.id.etBankCard, 2);
    sViewsWithIds.put(R.id.etBankName, 3);
    sViewsWithIds.put(R.id.etProvince, 4);
    sViewsWithIds.put(R.id.etCity, 5);
    sViewsWithIds.put(R.id.etBranch, 6);
    sViewsWithIds.put(R.id.btnSubmit, 7);
  }

  /**
   * The count of 8 is the seven mapped ids plus the root slot.
   */
  public ABindBankBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 1 is cast to TextView, slots 2 to 6 to EditText, and slot 7 to TextView; a view of
   * another type under one of these ids would make its cast throw.
   */
  private ABindBankBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.EditText) bindings[2],
        (android.widget.EditText) bindings[3],
        (android.widget.EditText) bindings[4],
        (android.widget.EditText) bindings[5],
        (android.widget.EditText) bindings[6],
        (android.widget.TextView) bindings[7]
        );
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
   * Writes the flag inside the lock, then schedules outside it, so the lock is not held while the
   * rebind is requested.
   */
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
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
