/*
 * Collects twelve child views of one settings layout for the ReminderMethodSettingBinding type.
 * The static table assigns each id a slot from 1 to 12, in four groups of a RelativeLayout
 * followed by two ImageViews. mapBindings fills a thirteen-slot array from the view tree, and the
 * private constructor passes slots 1 to 12 to the superclass in that order. No variables are
 * declared, so the dirty-flag cycle changes no view.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class AReminderMethodSettingBinding extends ReminderMethodSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // The order of these puts fixes the slot numbers, and the superclass arguments below read the
    // slots in the same order; changing one without the other hands the wrong view to a field.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.d9, 1);
    sViewsWithIds.put(R.id.wthbLaba, 2);
    sViewsWithIds.put(R.id.wthbFlash, 3);
    sViewsWithIds.put(R.id.U0, 4);
    sViewsWithIds.put(R.id.cjhbLaba, 5);
    sViewsWithIds.put(R.id.cjhbFlash, 6);
    sViewsWithIds.put(R.id.x0, 7);
    sViewsWithIds.put(R.id.cdhbLaba, 8);
    sViewsWithIds.put(R.id.cdhbFlash, 9);
    sViewsWithIds.put(R.id.y3, 10);
    sViewsWithIds.put(R.id.jgyjLaba, 11);
    sViewsWithIds.put(R.id.jgyjFlash, 12);
  }

  public AReminderMethodSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the root in slot 0 plus the twelve ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private AReminderMethodSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A slot whose view is not of the cast type throws ClassCastException here, at construction.
    super(bindingComponent, root, 0,
        (android.widget.RelativeLayout) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.ImageView) bindings[3],
        (android.widget.RelativeLayout) bindings[4],
        (android.widget.ImageView) bindings[5],
        (android.widget.ImageView) bindings[6],
        (android.widget.RelativeLayout) bindings[7],
        (android.widget.ImageView) bindings[8],
        (android.widget.ImageView) bindings[9],
        (android.widget.RelativeLayout) bindings[10],
        (android.widget.ImageView) bindings[11],
        (android.widget.ImageView) bindings[12]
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
