/*
 * Exposes six text views of layout a_order_price_setting, named priceOption0, priceOption1 and
 * priceOption3 through priceOption6, as final fields set once by the constructor. Callers get
 * instances from the static inflate methods, which build a new tree, or the bind methods, which
 * wrap one. Every path ends in ViewDataBinding with R.layout.a_order_price_setting, and the forms
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityOrderPriceSettingBinding extends ViewDataBinding {

  @NonNull
  public final TextView priceOption0;

  @NonNull
  public final TextView priceOption1;

  @NonNull
  public final TextView priceOption3;

  @NonNull
  public final TextView priceOption4;

  @NonNull
  public final TextView priceOption5;

  @NonNull
  public final TextView priceOption6;

  /**
   * All six arguments are TextView and are assigned by position, so the call order decides which
   * view each field holds.
   */
  protected ActivityOrderPriceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView priceOption0,
      TextView priceOption1,
      TextView priceOption3,
      TextView priceOption4,
      TextView priceOption5,
      TextView priceOption6) {
    super(_bindingComponent, _root, _localFieldCount);
    this.priceOption0 = priceOption0;
    this.priceOption1 = priceOption1;
    this.priceOption3 = priceOption3;
    this.priceOption4 = priceOption4;
    this.priceOption5 = priceOption5;
    this.priceOption6 = priceOption6;
  }

  @NonNull
  public static ActivityOrderPriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument inflate with the default component; a null root gives no parent
   * layout params.
   */
  @NonNull
  public static ActivityOrderPriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderPriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityOrderPriceSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_order_price_setting, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderPriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityOrderPriceSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_order_price_setting, null, false, component);
  }

  public static ActivityOrderPriceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The fixed layout id tells ViewDataBinding which binding to create for the view.
   */
  @Deprecated
  public static ActivityOrderPriceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderPriceSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_order_price_setting);
  }
}
