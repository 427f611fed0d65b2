/*
 * Holds the views of the f_dayline layout, a DayLineView, a TimeIndexView and eight TextViews, in
 * public final fields set once by the constructor. The static inflate overloads funnel into
 * ViewDataBinding.inflateInternal and the bind overloads into ViewDataBinding.bind, each passing
 * R.layout.f_dayline and casting the result to this type. The forms without a component argument
 * fill in DataBindingUtil's default component.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.peltalix.www.view.TimeIndexView;
import com.peltalix.www.view.chart.DayLineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FragmentChartBinding extends ViewDataBinding {

  @NonNull
  public final TextView buy1;

  @NonNull
  public final TextView buy1Volume;

  @NonNull
  public final DayLineView chart;

  @NonNull
  public final TextView chgGain;

  @NonNull
  public final TextView latestPrice;

  @NonNull
  public final TextView sell1;

  @NonNull
  public final TextView sell1Volume;

  @NonNull
  public final TextView totalVolume;

  @NonNull
  public final TimeIndexView highlightPopup;

  @NonNull
  public final TextView turnover;

  /**
   * Eight of the parameters are TextViews passed by position, so their order must match the
   * concrete subclass's call; swapping two would still compile but wire, say, sell1 to buy1's
   * view.
   */
  protected FragmentChartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buy1,
      TextView buy1Volume,
      DayLineView chart,
      TextView chgGain,
      TextView latestPrice,
      TextView sell1,
      TextView sell1Volume,
      TextView totalVolume,
      TimeIndexView highlightPopup,
      TextView turnover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buy1 = buy1;
    this.buy1Volume = buy1Volume;
    this.chart = chart;
    this.chgGain = chgGain;
    this.latestPrice = latestPrice;
    this.sell1 = sell1;
    this.sell1Volume = sell1Volume;
    this.totalVolume = totalVolume;
    this.highlightPopup = highlightPopup;
    this.turnover = turnover;
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, so the new view has no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument form with the default component; root supplies layout params even
    // when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_dayline, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentChartBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_dayline, null, false, component);
  }

  public static FragmentChartBinding bind(@NonNull View view) {
    // Binds an already inflated f_dayline view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChartBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChartBinding)ViewDataBinding.bind(component, view, R.layout.f_dayline);
  }
}
