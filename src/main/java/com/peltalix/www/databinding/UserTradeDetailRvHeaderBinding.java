/*
 * Is the concrete binding for user_trade_detail_rv_header. It walks the inflated view tree once,
 * finds the twelve views listed in its id table and hands them to UserTradeDetailBinding. It
 * declares no variables or expressions, so binding only toggles a dirty flag. The constructor
 * marks the binding dirty and requests a rebind, and executeBindings later clears that flag.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class UserTradeDetailRvHeaderBinding extends UserTradeDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout0, 1);
    sViewsWithIds.put(R.id.layout1, 2);
    sViewsWithIds.put(R.id.layout2, 3);
    sViewsWithIds.put(R.id.layout3, 4);
    sViewsWithIds.put(R.id.layout4, 5);
    sViewsWithIds.put(R.id.layout5, 6);
    sViewsWithIds.put(R.id.layout6, 7);
    sViewsWithIds.put(R.id.recyclerView, 8);
    sViewsWithIds.put(R.id.scrollView, 9);
    sViewsWithIds.put(R.id.titleText, 10);
    sViewsWithIds.put(R.id.touchLayout, 11);
    sViewsWithIds.put(R.id.valueText, 12);
  }

  public UserTradeDetailRvHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Passes 13 as the array size: the root in slot 0 plus the twelve id-mapped views, which must
    // match the largest index in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private UserTradeDetailRvHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.view.View) bindings[1],
        (android.view.View) bindings[2],
        (android.view.View) bindings[3],
        (android.view.View) bindings[4],
        (android.view.View) bindings[5],
        (android.view.View) bindings[6],
        (android.view.View) bindings[7],
        (androidx.recyclerview.widget.RecyclerView) bindings[8],
        (android.view.View) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.view.View) bindings[11],
        (android.widget.TextView) bindings[12]
        );
    // The cast requires the layout's root to be a LinearLayout; any other root type throws a
    // ClassCastException here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag that the inflater placed on the root, then setRootTag stores this binding on
    // the root so bind can find it again.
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
      // Example: after the constructor runs, mDirtyFlags goes from -1 to 1 and hasPendingBindings
      // returns true; executeBindings then sets it to 0 and hasPendingBindings returns false.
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
    // Returns true for any id without storing anything, since no binding logic reads a variable.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
