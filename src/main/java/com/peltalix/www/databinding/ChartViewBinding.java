/*
 * Binds a FrameLayout-rooted chart layout to FragmentChartBinding, passing up a DayLineView, a
 * TimeIndexView and eight TextViews. mapBindings fills an eleven-slot array from the root and ten
 * id-tagged views, and the private constructor casts each slot. The layout has no variables or
 * observable fields, so rebinding only clears the dirty flag that invalidateAll sets.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class ChartViewBinding extends FragmentChartBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final FrameLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Ten ids fill slots 1 to 10, so mapBindings gets a size of 11, with slot 0 for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.day_line_view, 1);
    sViewsWithIds.put(R.id.chart_first_text, 2);
    sViewsWithIds.put(R.id.chart_second_text, 3);
    sViewsWithIds.put(R.id.chart_third_text, 4);
    sViewsWithIds.put(R.id.chart_fourth_text, 5);
    sViewsWithIds.put(R.id.chart_fifth_text, 6);
    sViewsWithIds.put(R.id.chart_sixth_text, 7);
    sViewsWithIds.put(R.id.label_text, 8);
    // label_text takes slot 8 and chart_seventh_text slot 9, so the slot numbers do not follow the
    // ordinal names.
    sViewsWithIds.put(R.id.chart_seventh_text, 9);
    sViewsWithIds.put(R.id.time_index_view, 10);
  }

  public ChartViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private ChartViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order: the first is slot 3 (chart_second_text),
    // and the DayLineView from slot 1 comes third.
    super(bindingComponent, root, 0,
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[6],
        (com.peltalix.www.view.chart.DayLineView) bindings[1],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[4],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[5],
        (com.peltalix.www.view.TimeIndexView) bindings[10],
        (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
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
    // Reports success for any variable id but stores nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the dirty bits; there are no expressions to evaluate, so a rebind changes no
      // view.
      mDirtyFlags = 0;
    }
  }
}
