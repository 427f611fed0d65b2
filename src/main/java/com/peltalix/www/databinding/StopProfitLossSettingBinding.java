/*
 * Abstract binding for the a_stop_profit_loss_setting layout that exposes two RecyclerViews, one
 * named for exchanges and one for products. A subclass fills them once through the protected
 * constructor. Every factory method ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The overloads without a component substitute
 * DataBindingUtil's default component.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class StopProfitLossSettingBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView exchangeRecyclerView;

  @NonNull
  public final RecyclerView productRecyclerView;

  /**
   * The two RecyclerView parameters share a type, so swapping them would compile but would attach
   * each field to the other list.
   */
  protected StopProfitLossSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView exchangeRecyclerView,
      RecyclerView productRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exchangeRecyclerView = exchangeRecyclerView;
    this.productRecyclerView = productRecyclerView;
  }

  @NonNull
  public static StopProfitLossSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StopProfitLossSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. A null root is allowed, and attachToRoot only matters
    // when a root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopProfitLossSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding the library creates for a_stop_profit_loss_setting extends this
    // class.
    return (StopProfitLossSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_stop_profit_loss_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StopProfitLossSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (StopProfitLossSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_stop_profit_loss_setting, null, false, component);
  }

  public static StopProfitLossSettingBinding bind(@NonNull View view) {
    // Binds an existing view from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopProfitLossSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (StopProfitLossSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_stop_profit_loss_setting);
  }
}
