/*
 * Binds a LinearLayout-rooted layout to the views declared by ChoosePriceSettingBinding. The
 * public constructor has ViewDataBinding.mapBindings collect the root and five id-tagged views
 * into a six-slot array. The private constructor then casts each slot and hands the views up. No
 * variables or observable fields are bound, so the dirty-flag cycle only runs from invalidateAll,
 * which sets one bit and requests a rebind, to executeBindings, which clears it.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class BackViewInfoBinding extends ChoosePriceSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the size passed
    // to mapBindings (6) must be one more than the highest slot here (5).
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_view, 1);
    sViewsWithIds.put(R.id.title_text, 2);
    sViewsWithIds.put(R.id.price_setting_one, 3);
    sViewsWithIds.put(R.id.price_setting_two, 4);
    sViewsWithIds.put(R.id.price_setting_zero, 5);
  }

  public BackViewInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private BackViewInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views go in the superclass constructor's parameter order, not slot order: the BackView from
    // slot 1 comes first, and title_text from slot 2 is passed last.
    super(bindingComponent, root, 0,
        (com.peltalix.www.view.BackView) bindings[1],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Leaves the binding with a pending rebind; the -1L start value is replaced here by the single
    // bit 1.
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
