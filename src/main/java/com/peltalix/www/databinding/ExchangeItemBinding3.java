/*
 * Exposes two TextViews of the item_order_lots_right layout, tvLots and tvProductName, along with
 * static methods to inflate or bind it. Every overload routes to ViewDataBinding with
 * R.layout.item_order_lots_right and casts the result to this type.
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

public abstract class ExchangeItemBinding3 extends ViewDataBinding {

  @NonNull
  public final TextView tvLots;

  @NonNull
  public final TextView tvProductName;

  /**
   * tvLots and tvProductName share the type TextView, so passing them in the wrong order compiles
   * but puts each field on the other view.
   */
  protected ExchangeItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLots,
      TextView tvProductName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLots = tvLots;
    this.tvProductName = tvProductName;
  }

  @NonNull
  public static ExchangeItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // This resolves to inflate(inflater, component) with the default component, which inflates
    // with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false only provides layout params, and the caller adds the
    // view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ExchangeItemBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_lots_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExchangeItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ExchangeItemBinding3)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_lots_right, null, false, component);
  }

  /**
   * Wraps an already inflated item_order_lots_right view, using the default component.
   */
  public static ExchangeItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (ExchangeItemBinding3)ViewDataBinding.bind(component, view, R.layout.item_order_lots_right);
  }
}
