/*
 * Binds the keyboard-edit popup layout to KeyboardEditBinding. Thirty-two ids are mapped to slots
 * 1 to 32, mapBindings fills a 33-slot array from the view tree, and the private constructor casts
 * each slot and passes it to the superclass in slot order. The root LinearLayout at slot 0 is
 * tagged with this binding. No data is bound, so the rebind scheduled by invalidateAll only clears
 * mDirtyFlags, and the views are driven by whoever holds the superclass fields.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class PopKeyboardEditBinding extends KeyboardEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots follow the id names in alphabetical order: btn_0 to btn_9 take 1 to 10, then the named
    // buttons run from btn_clear (11) to btn_toggle (26). Inserting a new btn id in this order
    // shifts every later slot and superclass argument by one.
    sViewsWithIds.put(R.id.btn_0, 1);
    sViewsWithIds.put(R.id.btn_1, 2);
    sViewsWithIds.put(R.id.btn_2, 3);
    sViewsWithIds.put(R.id.btn_3, 4);
    sViewsWithIds.put(R.id.btn_4, 5);
    sViewsWithIds.put(R.id.btn_5, 6);
    sViewsWithIds.put(R.id.btn_6, 7);
    sViewsWithIds.put(R.id.btn_7, 8);
    sViewsWithIds.put(R.id.btn_8, 9);
    sViewsWithIds.put(R.id.btn_9, 10);
    sViewsWithIds.put(R.id.btn_clear, 11);
    sViewsWithIds.put(R.id.btn_close, 12);
    sViewsWithIds.put(R.id.btn_commit, 13);
    sViewsWithIds.put(R.id.btn_confirm, 14);
    sViewsWithIds.put(R.id.btn_decrease, 15);
    sViewsWithIds.put(R.id.btn_delete, 16);
    sViewsWithIds.put(R.id.btn_full, 17);
    sViewsWithIds.put(R.id.btn_half, 18);
    sViewsWithIds.put(R.id.btn_increase, 19);
    sViewsWithIds.put(R.id.btn_max, 20);
    sViewsWithIds.put(R.id.btn_min, 21);
    sViewsWithIds.put(R.id.btn_percent, 22);
    sViewsWithIds.put(R.id.btn_point, 23);
    sViewsWithIds.put(R.id.btn_reset, 24);
    sViewsWithIds.put(R.id.btn_submit, 25);
    sViewsWithIds.put(R.id.btn_toggle, 26);
    // Slots 27 and 28 are LinearLayouts, 29 to 31 are the space ids cast to plain View, and tvEdit
    // at 32 is the final TextView and the final constructor argument.
    sViewsWithIds.put(R.id.layoutExtra, 27);
    sViewsWithIds.put(R.id.layoutPercent, 28);
    sViewsWithIds.put(R.id.spaceDecrease, 29);
    sViewsWithIds.put(R.id.spacePercent, 30);
    sViewsWithIds.put(R.id.spacePoint, 31);
    sViewsWithIds.put(R.id.tvEdit, 32);
  }

  public PopKeyboardEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 33 is the 32 ids plus the root; the array must be longer than the largest slot, or
    // mapBindings would index past its end.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
  }

  private PopKeyboardEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow sViewsWithIds slot for slot. A layout view of a different class at any mapped
    // id throws ClassCastException here, and a missing id passes null.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5],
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
        (android.widget.TextView) bindings[17],
        (android.widget.TextView) bindings[18],
        (android.widget.TextView) bindings[19],
        (android.widget.TextView) bindings[20],
        (android.widget.TextView) bindings[21],
        (android.widget.TextView) bindings[22],
        (android.widget.TextView) bindings[23],
        (android.widget.TextView) bindings[24],
        (android.widget.TextView) bindings[25],
        (android.widget.TextView) bindings[26],
        (android.widget.LinearLayout) bindings[27],
        (android.widget.LinearLayout) bindings[28],
        (android.view.View) bindings[29],
        (android.view.View) bindings[30],
        (android.view.View) bindings[31],
        (android.widget.TextView) bindings[32]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves bit 0 set, so hasPendingBindings stays true until the scheduled executeBindings runs.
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
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
