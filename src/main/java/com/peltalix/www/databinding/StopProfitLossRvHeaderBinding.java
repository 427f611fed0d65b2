/*
 * Concrete binding that fills RecyclerListBinding's view fields from the current root view. A
 * static table maps twenty-five view ids to slots 1 through 25 of a 26-entry array. Those slots
 * are handed to the superclass in order, and slot 0, the root RelativeLayout, is kept privately.
 * It declares no variables and observes no fields, so its rebind cycle only moves a dirty flag:
 * invalidateAll sets it and asks for a rebind, and executeBindings clears it without touching any
 * view.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class StopProfitLossRvHeaderBinding extends RecyclerListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts with every bit set, so hasPendingBindings is true from construction onward. Reads and
   * writes of this flag happen under the binding's own monitor.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Each key is a view id and each value is the slot that mapBindings fills with the view
    // carrying that id. For example, R.id.recyclerView goes to bindings[15], which becomes the
    // fifteenth view argument to the superclass.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rootLayout, 1);
    sViewsWithIds.put(R.id.toolbarLayout, 2);
    sViewsWithIds.put(R.id.searchLayout, 3);
    sViewsWithIds.put(R.id.filterLayout, 4);
    sViewsWithIds.put(R.id.emptyText, 5);
    sViewsWithIds.put(R.id.listHeader, 6);
    sViewsWithIds.put(R.id.listItemOne, 7);
    sViewsWithIds.put(R.id.listItemTwo, 8);
    sViewsWithIds.put(R.id.listItemThree, 9);
    sViewsWithIds.put(R.id.listItemFour, 10);
    sViewsWithIds.put(R.id.listItemFive, 11);
    sViewsWithIds.put(R.id.loadingText, 12);
    sViewsWithIds.put(R.id.retryText, 13);
    sViewsWithIds.put(R.id.bottomBar, 14);
    sViewsWithIds.put(R.id.recyclerView, 15);
    sViewsWithIds.put(R.id.layout0, 16);
    sViewsWithIds.put(R.id.layout1, 17);
    sViewsWithIds.put(R.id.layout2, 18);
    sViewsWithIds.put(R.id.layout3, 19);
    sViewsWithIds.put(R.id.layout4, 20);
    sViewsWithIds.put(R.id.layout5, 21);
    sViewsWithIds.put(R.id.layout6, 22);
    sViewsWithIds.put(R.id.layout7, 23);
    sViewsWithIds.put(R.id.layout8, 24);
    sViewsWithIds.put(R.id.touchLayout, 25);
  }

  public StopProfitLossRvHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 26 is one root slot plus the twenty-five ids above. Adding an id means raising this
    // count and extending both the table and the argument list to match.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private StopProfitLossRvHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast has to match the view's real class in the layout, otherwise construction stops
    // with a ClassCastException. The argument order has to follow the slot numbers from the static
    // table.
    super(bindingComponent, root, 0,
        (android.widget.RelativeLayout) bindings[1],
        (android.widget.LinearLayout) bindings[2],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.LinearLayout) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.LinearLayout) bindings[6],
        (android.widget.LinearLayout) bindings[7],
        (android.widget.LinearLayout) bindings[8],
        (android.widget.LinearLayout) bindings[9],
        (android.widget.LinearLayout) bindings[10],
        (android.widget.LinearLayout) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[13],
        (android.widget.LinearLayout) bindings[14],
        (androidx.recyclerview.widget.RecyclerView) bindings[15],
        (android.widget.LinearLayout) bindings[16],
        (android.widget.LinearLayout) bindings[17],
        (android.widget.LinearLayout) bindings[18],
        (android.widget.LinearLayout) bindings[19],
        (android.widget.LinearLayout) bindings[20],
        (android.widget.LinearLayout) bindings[21],
        (android.widget.LinearLayout) bindings[22],
        (android.widget.LinearLayout) bindings[23],
        (android.widget.LinearLayout) bindings[24],
        (android.widget.LinearLayout) bindings[25]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings relied on. setRootTag then attaches this binding to the root
    // view so later lookups on that view find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Comes last, so every field is assigned before a rebind is requested.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // The local field count is 0, so no observable is ever registered and there is never a change
    // to report.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The call is outside the synchronized block, so the lock is held only while the flag is
    // written.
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
    // Returns true for any id and keeps nothing, because the class has no variables to store.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the flag to zero, which makes hasPendingBindings false until the next
      // invalidateAll.
      mDirtyFlags = 0;
    }
  }
}
