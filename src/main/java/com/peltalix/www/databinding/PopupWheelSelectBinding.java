/*
 * Wraps R.layout.pop_kline_switch, whose one referenced view is a FanSelectorView exposed as
 * fanSelector. inflate creates the view tree and bind adopts an existing one. The short overloads
 * supply the default component, and every path ends in a ViewDataBinding call whose result is cast
 * to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.peltalix.www.view.FanSelectorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class PopupWheelSelectBinding extends ViewDataBinding {

  @NonNull
  public final FanSelectorView fanSelector;

  /**
   * The selector view comes from a subclass that has already located it in the inflated tree, and
   * it is stored once here.
   */
  protected PopupWheelSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FanSelectorView fanSelector) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fanSelector = fanSelector;
  }

  @NonNull
  public static PopupWheelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWheelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWheelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root straight away; otherwise root
    // only supplies layout params.
    return (PopupWheelSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_kline_switch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupWheelSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopupWheelSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_kline_switch, null, false, component);
  }

  public static PopupWheelSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWheelSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must have been inflated from R.layout.pop_kline_switch, since that id
    // picks the binding.
    return (PopupWheelSelectBinding)ViewDataBinding.bind(component, view, R.layout.pop_kline_switch);
  }
}
