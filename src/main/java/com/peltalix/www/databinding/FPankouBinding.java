/*
 * Concrete binding for a ScrollView-rooted layout of 16 TextViews with ids such as buyPrice,
 * sellSize, latestPrice, preSettle and turnover. The static table maps those ids to slots 1
 * through 16, and mapBindings fills a 17-slot array from the inflated tree with the root at 0. The
 * private constructor casts every slot to TextView and passes them to the superclass in slot
 * order. There are no expressions, so executeBindings only clears the pending flag that
 * invalidateAll set.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class FPankouBinding extends FragmentFuturesQuoteBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.ScrollView mboundView0;

  /**
   * Starts at -1, is set to 1 by the constructor's invalidateAll, and reads 0 once executeBindings
   * has run.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids are listed alphabetically with slots 1 through 16 in the same order. The constructor
    // passes slot n as the nth view argument; for example, latestPrice at slot 7 is the seventh.
    sViewsWithIds.put(R.id.buyPrice, 1);
    sViewsWithIds.put(R.id.buySize, 2);
    sViewsWithIds.put(R.id.chg, 3);
    sViewsWithIds.put(R.id.dt, 4);
    sViewsWithIds.put(R.id.high, 5);
    sViewsWithIds.put(R.id.lastSize, 6);
    sViewsWithIds.put(R.id.latestPrice, 7);
    sViewsWithIds.put(R.id.low, 8);
    sViewsWithIds.put(R.id.open, 9);
    sViewsWithIds.put(R.id.preClose, 10);
    sViewsWithIds.put(R.id.preSettle, 11);
    sViewsWithIds.put(R.id.sellPrice, 12);
    sViewsWithIds.put(R.id.sellSize, 13);
    sViewsWithIds.put(R.id.totalVolume, 14);
    sViewsWithIds.put(R.id.turnover, 15);
    sViewsWithIds.put(R.id.zt, 16);
  }

  public FPankouBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 17 is the root slot plus the 16 TextViews above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FPankouBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Every slot is cast to TextView, so changing any of these views to another widget type needs
    // a matching change here and in the superclass.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[1],
        (android.widget.TextView) bindings[2],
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
        (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    // The root's layout tag is no longer needed after mapping, so it is cleared.
    this.mboundView0.setTag(null);
    // Stores this binding under the library's tag key on the root, for DataBindingUtil.getBinding.
    setRootTag(root);
    // Leaves a pass pending until the first executeBindings.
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
    // Returns true for every variable id without keeping anything.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
