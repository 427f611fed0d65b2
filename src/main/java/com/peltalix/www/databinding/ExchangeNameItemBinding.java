/*
 * Abstract binding for the item_order_option_contract layout, holding one TextView and offering
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout
 * id, so the data binding mapper supplies the concrete subclass. The overloads without a component
 * argument only fill in DataBindingUtil.getDefaultComponent() and delegate.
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

public abstract class ExchangeNameItemBinding extends ViewDataBinding {

  /**
   * Assigned once by the subclass constructor and annotated non-null, so the layout must contain
   * this view for construction to succeed.
   */
  @NonNull
  public final TextView tvName;

  protected ExchangeNameItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
  }

  @NonNull
  public static ExchangeNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the returned root is unattached, and layout_ attributes on the XML root are
    // not applied until a caller adds it to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the mapper creates the subclass registered for this layout id;
    // attachToRoot only takes effect when root is non-null.
    return (ExchangeNameItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_option_contract, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExchangeNameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ExchangeNameItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_option_contract, null, false, component);
  }

  public static ExchangeNameItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeNameItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_order_option_contract so that its layout tag matches the id the
    // mapper is given here.
    return (ExchangeNameItemBinding)ViewDataBinding.bind(component, view, R.layout.item_order_option_contract);
  }
}
