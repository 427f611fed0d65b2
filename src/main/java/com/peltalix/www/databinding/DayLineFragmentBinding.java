/*
 * Binds the f_order_day_line layout, exposes its single DayLineView under three field names, and
 * inflates or attaches that layout through ViewDataBinding. The constructor assigns its one
 * argument to all three fields, so they always refer to the same object.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.peltalix.www.view.chart.DayLineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class DayLineFragmentBinding extends ViewDataBinding {

  @NonNull
  public final DayLineView chart;

  /** The same chart as {@link #chart} (the helpers call it by this name). */
  @NonNull
  public final DayLineView chartView;

  /** The same chart as {@link #chart} (the helpers call it by this name). */
  @NonNull
  public final DayLineView L2;

  /**
   * One DayLineView parameter fills chart, chartView and L2, so a subclass cannot give them
   * different views, and a change made through one name is visible through the others.
   */
  protected DayLineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DayLineView chart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.chartView = chart;
    this.L2 = chart;
  }

  @NonNull
  public static DayLineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DayLineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the deprecated overload, where the layout id is
    // fixed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DayLineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DayLineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_order_day_line, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DayLineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DayLineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_order_day_line, null, false, component);
  }

  public static DayLineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DayLineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast yields a binding whose three chart fields all hold the DayLineView found in view.
    return (DayLineFragmentBinding)ViewDataBinding.bind(component, view, R.layout.f_order_day_line);
  }
}
