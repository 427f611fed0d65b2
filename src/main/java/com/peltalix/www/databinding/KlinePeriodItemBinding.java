/*
 * Holds the ImageView icon and TextView label of one item_kline_period row, and a subclass sets
 * both once through the constructor. The inflation overloads end in inflateInternal with that
 * layout, and bind wraps a row view that is already inflated.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class KlinePeriodItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  protected KlinePeriodItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon,
      TextView label) {
    // Passes _localFieldCount up so the base class can size its tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static KlinePeriodItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KlinePeriodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload, with DataBindingUtil's default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KlinePeriodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false builds a row that takes its parent's layout params
    // without being added yet.
    return (KlinePeriodItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_kline_period, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KlinePeriodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (KlinePeriodItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_kline_period, null, false, component);
  }

  public static KlinePeriodItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KlinePeriodItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated item_kline_period row.
    return (KlinePeriodItemBinding)ViewDataBinding.bind(component, view, R.layout.item_kline_period);
  }
}
