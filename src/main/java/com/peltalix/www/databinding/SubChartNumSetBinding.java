/*
 * Abstract binding for the a_sub_chart_setting layout. It holds two NumberSelectorView pickers,
 * one named for the main chart and one for sub charts, plus a TextView named for the case with no
 * sub chart. The three fields are final and are set once by the subclass constructor. Creation
 * follows the same pattern as the sibling bindings: inflate overloads end in
 * ViewDataBinding.inflateInternal and bind overloads end in ViewDataBinding.bind, all with this
 * layout id and with DataBindingUtil's default component when none is given.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.peltalix.www.view.NumberSelectorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class SubChartNumSetBinding extends ViewDataBinding {

  @NonNull
  public final NumberSelectorView mainChartPicker;

  @NonNull
  public final NumberSelectorView subChartPicker;

  @NonNull
  public final TextView noSubChartView;

  /**
   * Both pickers have the same type, so the order of mainChartPicker and subChartPicker here
   * decides which field gets which view.
   */
  protected SubChartNumSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NumberSelectorView mainChartPicker,
      NumberSelectorView subChartPicker,
      TextView noSubChartView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainChartPicker = mainChartPicker;
    this.subChartPicker = subChartPicker;
    this.noSubChartView = noSubChartView;
  }

  @NonNull
  public static SubChartNumSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubChartNumSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the deprecated four-argument form, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubChartNumSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast requires the library's binding for a_sub_chart_setting to be a
    // SubChartNumSetBinding subclass.
    return (SubChartNumSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_sub_chart_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubChartNumSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SubChartNumSetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_sub_chart_setting, null, false, component);
  }

  public static SubChartNumSetBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated from a_sub_chart_setting instead of creating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubChartNumSetBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubChartNumSetBinding)ViewDataBinding.bind(component, view, R.layout.a_sub_chart_setting);
  }
}
