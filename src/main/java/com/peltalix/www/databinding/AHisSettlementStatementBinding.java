/*
 * Gathers 25 views from a layout whose root is a LinearLayout and passes them to the
 * HisSettlementStatementBinding constructor in slot order. The id table gives each view id a slot
 * from 1 to 25, and mapBindings fills a 26-entry array, with the root in slot 0. The private
 * constructor then casts each entry to the type the super constructor expects. No variables are
 * bound, so the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class AHisSettlementStatementBinding extends HisSettlementStatementBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots follow insertion order, not id names: R.id.g6 sits at 19, between R.id.e3 at 18 and
    // R.id.g3 at 20. Because the super call takes views by slot, reordering entries here changes
    // which view fills which constructor parameter.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.L2, 1);
    sViewsWithIds.put(R.id.N2, 2);
    sViewsWithIds.put(R.id.O2, 3);
    sViewsWithIds.put(R.id.P2, 4);
    sViewsWithIds.put(R.id.Q2, 5);
    sViewsWithIds.put(R.id.R2, 6);
    sViewsWithIds.put(R.id.E1, 7);
    sViewsWithIds.put(R.id.T2, 8);
    sViewsWithIds.put(R.id.U2, 9);
    sViewsWithIds.put(R.id.V2, 10);
    sViewsWithIds.put(R.id.W2, 11);
    sViewsWithIds.put(R.id.Y2, 12);
    sViewsWithIds.put(R.id.Z2, 13);
    sViewsWithIds.put(R.id.a3, 14);
    sViewsWithIds.put(R.id.b3, 15);
    sViewsWithIds.put(R.id.c3, 16);
    sViewsWithIds.put(R.id.d3, 17);
    sViewsWithIds.put(R.id.e3, 18);
    sViewsWithIds.put(R.id.g6, 19);
    sViewsWithIds.put(R.id.g3, 20);
    sViewsWithIds.put(R.id.h3, 21);
    sViewsWithIds.put(R.id.i3, 22);
    sViewsWithIds.put(R.id.j3, 23);
    sViewsWithIds.put(R.id.l3, 24);
    sViewsWithIds.put(R.id.m3, 25);
  }

  public AHisSettlementStatementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 26 is one more than the highest slot, 25.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private AHisSettlementStatementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // These casts must match the layout. Slot 9 (R.id.U2) is taken as a plain View, and slots 13,
    // 16, 18 and 25 are taken as RecyclerView. A mismatch throws ClassCastException here.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.view.View) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12],
        (androidx.recyclerview.widget.RecyclerView) bindings[13],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[15],
        (androidx.recyclerview.widget.RecyclerView) bindings[16],
        (android.widget.TextView) bindings[17],
        (androidx.recyclerview.widget.RecyclerView) bindings[18],
        (android.widget.TextView) bindings[19],
        (android.widget.TextView) bindings[20],
        (android.widget.TextView) bindings[21],
        (android.widget.LinearLayout) bindings[22],
        (android.widget.TextView) bindings[23],
        (android.widget.TextView) bindings[24],
        (androidx.recyclerview.widget.RecyclerView) bindings[25]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Frees the root's tag once the views are mapped. setRootTag then records this binding on the
    // root.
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
      // Stays true until executeBindings resets the flag.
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
