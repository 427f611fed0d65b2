/*
 * Exposes three views of the item_search layout: two TextViews, contractNameText and
 * exchangeIdText, and a plain View named optionMarker. The static inflate and bind methods resolve
 * R.layout.item_search through ViewDataBinding and cast the result to this type.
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

public abstract class ExchangeItemBinding5 extends ViewDataBinding {

  @NonNull
  public final TextView contractNameText;

  @NonNull
  public final TextView exchangeIdText;

  /**
   * Typed only as View, so just generic operations such as visibility or background are available
   * through this field.
   */
  @NonNull
  public final View optionMarker;

  /**
   * contractNameText and exchangeIdText are both TextView, so swapping them compiles but binds
   * each field to the other view. optionMarker's View type accepts any view, so a misplaced
   * argument there also goes unnoticed.
   */
  protected ExchangeItemBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractNameText,
      TextView exchangeIdText,
      View optionMarker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractNameText = contractNameText;
    this.exchangeIdText = exchangeIdText;
    this.optionMarker = optionMarker;
  }

  @NonNull
  public static ExchangeItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    // Resolves to inflate(inflater, component) with the default component, which calls
    // inflateInternal with a null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root only provides layout params unless attachToRoot is true, in which case the
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ExchangeItemBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.item_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExchangeItemBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ExchangeItemBinding5)ViewDataBinding.inflateInternal(inflater, R.layout.item_search, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_search, using the default component.
   */
  public static ExchangeItemBinding5 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeItemBinding5 bind(@NonNull View view, @Nullable Object component) {
    return (ExchangeItemBinding5)ViewDataBinding.bind(component, view, R.layout.item_search);
  }
}
