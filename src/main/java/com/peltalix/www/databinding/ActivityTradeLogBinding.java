/*
 * Binds the a_trade_log layout, exposing a date-selection area, a TextView showing the date, and a
 * RecyclerView for the log entries. Static factories either inflate the layout, optionally into a
 * parent, or bind to a view already built from it. Each overload without a component argument uses
 * DataBindingUtil.getDefaultComponent() and hands off to a fuller overload. The fuller overload
 * calls into ViewDataBinding with R.layout.a_trade_log.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityTradeLogBinding extends ViewDataBinding {

  /**
   * Typed as a plain View, so only View members such as click listeners and visibility are
   * reachable without a cast.
   */
  @NonNull
  public final View llSelectDate;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Argument order matches the field order; the three views have different types here, so a
   * swapped argument would fail to compile.
   */
  protected ActivityTradeLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View llSelectDate,
      TextView tvDate,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSelectDate = llSelectDate;
    this.tvDate = tvDate;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityTradeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTradeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTradeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root, which then must be non-null. When
    // it is false, root only shapes the layout parameters.
    return (ActivityTradeLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_trade_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityTradeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityTradeLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_trade_log, null, false, component);
  }

  public static ActivityTradeLogBinding bind(@NonNull View view) {
    // DataBindingUtil.getDefaultComponent() returns whatever component was registered globally,
    // which may be null. That null is passed along unchanged.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTradeLogBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityTradeLogBinding)ViewDataBinding.bind(component, view, R.layout.a_trade_log);
  }
}
