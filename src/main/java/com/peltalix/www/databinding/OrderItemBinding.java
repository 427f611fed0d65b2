/*
 * Gives typed access to the eight TextViews of the item_condition_order row layout. inflate builds
 * the layout, and bind wraps a view already inflated from it. Both are resolved by ViewDataBinding
 * into the concrete subclass, which assigns the fields through the protected constructor. The
 * overloads without a component pass DataBindingUtil's default component.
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

public abstract class OrderItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView L2;

  @NonNull
  public final TextView M2;

  @NonNull
  public final TextView N2;

  @NonNull
  public final TextView P2;

  @NonNull
  public final TextView Q2;

  @NonNull
  public final TextView R2;

  @NonNull
  public final TextView S2;

  @NonNull
  public final TextView T2;

  /**
   * All eight parameters are TextViews and are stored by position. The subclass must therefore
   * pass its views in exactly this order, because a mismatch compiles without error.
   */
  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView L2,
      TextView M2,
      TextView N2,
      TextView P2,
      TextView Q2,
      TextView R2,
      TextView S2,
      TextView T2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.M2 = M2;
    this.N2 = N2;
    this.P2 = P2;
    this.Q2 = Q2;
    this.R2 = R2;
    this.S2 = S2;
    this.T2 = T2;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards with the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With a null root no layout params are applied to the row. With attachToRoot true the row is
    // added to root.
    return (OrderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_condition_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OrderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_condition_order, null, false, component);
  }

  public static OrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // No inflation happens here. view must already be the root of an item_condition_order tree.
    return (OrderItemBinding)ViewDataBinding.bind(component, view, R.layout.item_condition_order);
  }
}
