/*
 * Wraps a layout whose LinearLayout root is itself handed to ExchangeSectionBinding, together with
 * five children found by id: two RecyclerViews, an ImageView, a TextView and a LinearLayout.
 * mapBindings fills six slots. The private constructor passes them to the superclass, clears one
 * view's tag, attaches this binding to the root and marks it dirty. There are no variables or
 * observed fields, so rebinding only resets mDirtyFlags.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class ItemOptionalContractManagerBinding extends ExchangeSectionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // L2 is slot 1, d3 is 2, O2 is 3, P2 is 4 and Q2 is 5. Slot 0 is the root.
    sViewsWithIds.put(R.id.L2, 1);
    sViewsWithIds.put(R.id.d3, 2);
    sViewsWithIds.put(R.id.O2, 3);
    sViewsWithIds.put(R.id.P2, 4);
    sViewsWithIds.put(R.id.Q2, 5);
  }

  public ItemOptionalContractManagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ItemOptionalContractManagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The root from slot 0 is passed third, after slots 1 and 2 and before slots 3 to 5, so the
    // argument order is not the slot order.
    super(bindingComponent, root, 0,
        (androidx.recyclerview.widget.RecyclerView) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.LinearLayout) bindings[0],
        (android.widget.TextView) bindings[3],
        (androidx.recyclerview.widget.RecyclerView) bindings[4],
        (android.widget.LinearLayout) bindings[5]
        );
    this.N2.setTag(null);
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
