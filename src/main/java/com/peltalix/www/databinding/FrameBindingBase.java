/*
 * Binds the item_add_kline_period layout, exposing its FrameLayout customMark and TextView
 * tvPeriod as public final fields set once by the constructor. The inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads in ViewDataBinding.bind with that layout
 * id, casting the result to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FrameBindingBase extends ViewDataBinding {

  @NonNull
  public final FrameLayout customMark;

  @NonNull
  public final TextView tvPeriod;

  /**
   * customMark and tvPeriod differ in type, so a swapped argument order fails to compile rather
   * than mixing the views up.
   */
  protected FrameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout customMark,
      TextView tvPeriod) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customMark = customMark;
    this.tvPeriod = tvPeriod;
  }

  @NonNull
  public static FrameBindingBase inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, with parent null, attachToRoot false and the default
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrameBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root means attachToRoot is ignored and the returned view gets no layout params from a
    // parent.
    return (FrameBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.item_add_kline_period, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FrameBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FrameBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.item_add_kline_period, null, false, component);
  }

  public static FrameBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (FrameBindingBase)ViewDataBinding.bind(component, view, R.layout.item_add_kline_period);
  }
}
