/*
 * Binds an exchange item layout to ExchangeItemBinding. mapBindings collects the root and five
 * id-tagged views into a six-slot array. The root RelativeLayout from slot 0 is handed to the
 * superclass, not kept in a field here. Since nothing is bound to variables, the rebind cycle only
 * sets and clears the dirty flag.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class SkinTextBinding extends ExchangeItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Five ids fill slots 1 to 5, so mapBindings gets a size of 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.exchange_first_text, 1);
    sViewsWithIds.put(R.id.exchange_second_text, 2);
    sViewsWithIds.put(R.id.exchange_third_text, 3);
    sViewsWithIds.put(R.id.exchange_fourth_text, 4);
    sViewsWithIds.put(R.id.label_text, 5);
  }

  public SkinTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private SkinTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order: slot 4 first, label_text from slot 5
    // second, and the root from slot 0 third. Slot 2 is the only one cast to a plain TextView.
    super(bindingComponent, root, 0,
        (skin.support.widget.SkinCompatTextView) bindings[4],
        (skin.support.widget.SkinCompatTextView) bindings[5],
        (android.widget.RelativeLayout) bindings[0],
        (android.widget.TextView) bindings[2],
        (skin.support.widget.SkinCompatTextView) bindings[1],
        (skin.support.widget.SkinCompatTextView) bindings[3]
        );
    // Reaches the root through the inherited rootLayout field, since this class keeps no root
    // field of its own.
    this.rootLayout.setTag(null);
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
    // Reports success for every variable id while storing nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only resets the dirty flag; no view values are set.
      mDirtyFlags = 0;
    }
  }
}
