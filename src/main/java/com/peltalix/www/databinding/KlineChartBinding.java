/*
 * Exposes the KLineView chart and the analysisWindow TextView of the f_kline layout, and a
 * subclass sets both fields once through the constructor. Both inflate routes end in
 * inflateInternal with that layout, and bind wraps a tree inflated earlier.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.peltalix.www.view.chart.KLineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class KlineChartBinding extends ViewDataBinding {

  @NonNull
  public final KLineView chart;

  @NonNull
  public final android.widget.TextView analysisWindow;

  /**
   * Both fields are final, so a binding keeps pointing at the views it was built with for its
   * whole lifetime.
   */
  protected KlineChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KLineView chart,
      android.widget.TextView analysisWindow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chart = chart;
    this.analysisWindow = analysisWindow;
  }

  @NonNull
  public static KlineChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Reaches the deprecated overload that inflates with no parent and attachToRoot false, using
    // DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KlineChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KlineChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the chart tree to root immediately; false leaves root only as the
    // source of layout params.
    return (KlineChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_kline, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KlineChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (KlineChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_kline, null, false, component);
  }

  public static KlineChartBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KlineChartBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated f_kline tree.
    return (KlineChartBinding)ViewDataBinding.bind(component, view, R.layout.f_kline);
  }
}
