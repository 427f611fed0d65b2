/*
 * Abstract binding for the item_optional_contract_manager layout, exposing six of its views as
 * public final fields that the subclass constructor fills once. The inflate overloads inflate that
 * layout, and the bind overloads wrap a view that was already inflated from it. Each path ends in
 * inflateInternal or ViewDataBinding.bind with the same layout id, so the mapper picks the
 * concrete subclass. The overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ExchangeSectionBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView L2;

  @NonNull
  public final ImageView M2;

  @NonNull
  public final LinearLayout N2;

  @NonNull
  public final TextView O2;

  @NonNull
  public final RecyclerView P2;

  @NonNull
  public final LinearLayout Q2;

  /**
   * Stores the views in parameter order. A subclass must pass them in this order, with
   * RecyclerViews first and fifth and LinearLayouts third and sixth, or the wrong view ends up in
   * a field.
   */
  protected ExchangeSectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView L2,
      ImageView M2,
      LinearLayout N2,
      TextView O2,
      RecyclerView P2,
      LinearLayout Q2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.M2 = M2;
    this.N2 = N2;
    this.O2 = O2;
    this.P2 = P2;
    this.Q2 = Q2;
  }

  @NonNull
  public static ExchangeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and its XML layout_ attributes are
    // ignored until it is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot only matters when root is non-null; with true the inflated tree is added to
    // root straight away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast is valid because the mapper returns the subclass registered for
    // item_optional_contract_manager.
    return (ExchangeSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_optional_contract_manager, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExchangeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ExchangeSectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_optional_contract_manager, null, false, component);
  }

  public static ExchangeSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's layout tag must belong to item_optional_contract_manager for the mapper to build
    // this binding type.
    return (ExchangeSectionBinding)ViewDataBinding.bind(component, view, R.layout.item_optional_contract_manager);
  }
}
