/*
 * Maps fourteen views from a layout whose root is a LinearLayout onto the ActivityLoginBinding
 * constructor, in the slot order set by the id table. mapBindings fills a 15-entry array with the
 * root at slot 0. The private constructor casts slots 1 to 14 to View, TextView, CheckBox,
 * EditText or ImageView, as the superclass requires. No variables are kept, and the dirty flag is
 * set by invalidateAll and cleared by executeBindings.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class ALoginBinding extends ActivityLoginBinding {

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
    // Slots are assigned in insertion order, not by id name: R.id.O6 takes slot 7, between R.id.Q2
    // at 6 and R.id.S2 at 8.
    sViewsWithIds.put(R.id.L2, 1);
    sViewsWithIds.put(R.id.M2, 2);
    sViewsWithIds.put(R.id.N2, 3);
    sViewsWithIds.put(R.id.O2, 4);
    sViewsWithIds.put(R.id.P2, 5);
    sViewsWithIds.put(R.id.Q2, 6);
    sViewsWithIds.put(R.id.O6, 7);
    sViewsWithIds.put(R.id.S2, 8);
    sViewsWithIds.put(R.id.T2, 9);
    sViewsWithIds.put(R.id.k3, 10);
    sViewsWithIds.put(R.id.u6, 11);
    sViewsWithIds.put(R.id.Z4, 12);
    sViewsWithIds.put(R.id.X2, 13);
    sViewsWithIds.put(R.id.image, 14);
  }

  public ALoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private ALoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The layout must supply specific classes at some slots: a CheckBox at slot 4 (R.id.O2),
    // EditTexts at slots 5, 6 and 9, and an ImageView at slot 14 (R.id.image). Any other class
    // there throws ClassCastException during construction.
    super(bindingComponent, root, 0,
        (android.view.View) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.view.View) bindings[3],
        (android.widget.CheckBox) bindings[4],
        (android.widget.EditText) bindings[5],
        (android.widget.EditText) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.EditText) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[13],
        (android.widget.ImageView) bindings[14]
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
      // Non-zero from construction until executeBindings runs.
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
