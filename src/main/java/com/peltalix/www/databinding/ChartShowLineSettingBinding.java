/*
 * Gives typed access to the six SettingTextView rows of the a_chart_show_line layout and creates
 * or attaches that layout. Each inflate overload ends in ViewDataBinding.inflateInternal with the
 * same layout id, and each bind overload ends in ViewDataBinding.bind. The short forms only add
 * DataBindingUtil.getDefaultComponent(). A subclass that the data binding library creates for the
 * layout passes the found views to the protected constructor, which stores them once in final
 * fields.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.peltalix.www.view.SettingTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ChartShowLineSettingBinding extends ViewDataBinding {

  @NonNull
  public final SettingTextView chooseLineSetting;

  @NonNull
  public final SettingTextView stopProfitLossLineSetting;

  @NonNull
  public final SettingTextView positionLineSetting;

  @NonNull
  public final SettingTextView chartLineSetting;

  @NonNull
  public final SettingTextView chartWarningLineSetting;

  @NonNull
  public final SettingTextView regisLineSetting;

  /**
   * A subclass calls this with views already found in the layout, and _localFieldCount tells
   * ViewDataBinding how many observed fields to track. Each argument is kept as given, so the
   * fields hold whatever views the subclass passed.
   */
  protected ChartShowLineSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SettingTextView chooseLineSetting,
      SettingTextView stopProfitLossLineSetting,
      SettingTextView positionLineSetting,
      SettingTextView chartLineSetting,
      SettingTextView chartWarningLineSetting,
      SettingTextView regisLineSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseLineSetting = chooseLineSetting;
    this.stopProfitLossLineSetting = stopProfitLossLineSetting;
    this.positionLineSetting = positionLineSetting;
    this.chartLineSetting = chartLineSetting;
    this.chartWarningLineSetting = chartWarningLineSetting;
    this.regisLineSetting = regisLineSetting;
  }

  @NonNull
  public static ChartShowLineSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChartShowLineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChartShowLineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to a_chart_show_line here. When root is null, as in the two-argument
    // form, LayoutInflater returns a detached view and ignores attachToRoot.
    return (ChartShowLineSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_chart_show_line, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChartShowLineSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ChartShowLineSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_chart_show_line, null, false, component);
  }

  public static ChartShowLineSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChartShowLineSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the class registered for a_chart_show_line must extend
    // it or a ClassCastException follows.
    return (ChartShowLineSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_chart_show_line);
  }
}
