/*
 * Binds the limit-order popup layout to DrawOrderBinding. Twenty-two ids are mapped to slots 1 to
 * 22, mapBindings collects the matching views into a 23-slot array, and the private constructor
 * casts them and passes them to the superclass in slot order. The root LinearLayout stays here and
 * gets the binding as its root tag. invalidateAll then schedules a rebind that only clears
 * mDirtyFlags.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class PopDrawLimitOrderBinding extends DrawOrderBinding {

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
    // Only slots 1 (llKeyboard) and 2 are cast to LinearLayout. Slots 3 to 22 are all TextViews,
    // ending with tvVolume, which is therefore the last argument to the superclass.
    sViewsWithIds.put(R.id.llKeyboard, 1);
    // Slot order here, not position in the layout, decides which superclass parameter each view
    // fills, since mapBindings places views by id.
    sViewsWithIds.put(R.id.N8, 2);
    sViewsWithIds.put(R.id.N1, 3);
    sViewsWithIds.put(R.id.K1, 4);
    sViewsWithIds.put(R.id.A, 5);
    sViewsWithIds.put(R.id.S1, 6);
    sViewsWithIds.put(R.id.J3, 7);
    sViewsWithIds.put(R.id.A3, 8);
    sViewsWithIds.put(R.id.B3, 9);
    sViewsWithIds.put(R.id.C3, 10);
    sViewsWithIds.put(R.id.D3, 11);
    sViewsWithIds.put(R.id.E3, 12);
    sViewsWithIds.put(R.id.F3, 13);
    sViewsWithIds.put(R.id.G3, 14);
    sViewsWithIds.put(R.id.H3, 15);
    sViewsWithIds.put(R.id.I3, 16);
    sViewsWithIds.put(R.id.z7, 17);
    sViewsWithIds.put(R.id.E, 18);
    sViewsWithIds.put(R.id.d, 19);
    sViewsWithIds.put(R.id.P1, 20);
    sViewsWithIds.put(R.id.X, 21);
    sViewsWithIds.put(R.id.tvVolume, 22);
  }

  public PopDrawLimitOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 23 is the 22 mapped ids plus root slot 0; any id added to sViewsWithIds needs this count
    // raised to its slot plus one.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private PopDrawLimitOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.LinearLayout) bindings[1],
        (android.widget.LinearLayout) bindings[2],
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
        (android.widget.TextView) bindings[22]
        );
    // A missing root would leave slot 0 null and make setTag throw NullPointerException here.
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
    // Any variable id is accepted and ignored.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // This reset is the only work a rebind does.
      mDirtyFlags = 0;
    }
  }
}
