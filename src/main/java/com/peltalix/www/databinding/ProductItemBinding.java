/*
 * Exposes three TextViews of the item_index_over_price_right layout and builds instances by
 * inflating that layout or by wrapping an existing view. Overloads lacking a component argument
 * supply DataBindingUtil's default component and forward to the deprecated variants, which make
 * the single ViewDataBinding call and cast its result to this type.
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

public abstract class ProductItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView L2;

  @NonNull
  public final TextView M2;

  @NonNull
  public final TextView N2;

  /**
   * Views are stored by position: the first view argument goes to L2, the second to M2 and the
   * third to N2.
   */
  protected ProductItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView L2,
      TextView M2,
      TextView N2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.M2 = M2;
    this.N2 = N2;
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller decides where the returned root
    // goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ProductItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_index_over_price_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ProductItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_index_over_price_right, null, false, component);
  }

  public static ProductItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (ProductItemBinding)ViewDataBinding.bind(component, view, R.layout.item_index_over_price_right);
  }
}
