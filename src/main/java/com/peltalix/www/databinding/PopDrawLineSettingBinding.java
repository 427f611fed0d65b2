/*
 * Binds the line-setting popup layout to PopupSettingBinding. Nine ids map to slots 1 to 9, and
 * mapBindings gathers those views plus the root into ten slots. The private constructor casts them
 * in slot order before tagging the root and scheduling a rebind. That rebind binds no data and
 * only resets the dirty flag.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class PopDrawLineSettingBinding extends PopupSettingBinding {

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
    // Slot 1 (S1) is the ImageView, slots 2 and 3 (g, h) are TextViews, and slots 4 to 9, the
    // st-prefixed ids, are all SettingTextView. A layout using a plain TextView at those ids would
    // fail the cast at construction.
    sViewsWithIds.put(R.id.S1, 1);
    sViewsWithIds.put(R.id.g, 2);
    sViewsWithIds.put(R.id.h, 3);
    sViewsWithIds.put(R.id.stChartLine, 4);
    sViewsWithIds.put(R.id.stChooseLine, 5);
    sViewsWithIds.put(R.id.stStopProfitLossLine, 6);
    sViewsWithIds.put(R.id.stPositionLine, 7);
    sViewsWithIds.put(R.id.stChartWarningLine, 8);
    sViewsWithIds.put(R.id.stRegisLine, 9);
  }

  public PopDrawLineSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: nine ids plus slot 0, the root LinearLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private PopDrawLineSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.ImageView) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (com.peltalix.www.view.SettingTextView) bindings[4],
        (com.peltalix.www.view.SettingTextView) bindings[5],
        (com.peltalix.www.view.SettingTextView) bindings[6],
        (com.peltalix.www.view.SettingTextView) bindings[7],
        (com.peltalix.www.view.SettingTextView) bindings[8],
        (com.peltalix.www.view.SettingTextView) bindings[9]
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
      // Nonzero means a rebind is still pending; only executeBindings brings it back to 0.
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
