/*
 * Abstract binding for the item_position layout with eleven view handles. Nine are TextViews named
 * for a position's contract, currency, direction, prices, margin, gain or loss and volume. The
 * other two are plain Views, the item root and a selected mark. A subclass fills the final fields
 * once through the protected constructor. Creation goes through inflate overloads ending in
 * ViewDataBinding.inflateInternal and bind overloads ending in ViewDataBinding.bind, all keyed to
 * item_position and defaulting the component through DataBindingUtil.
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

public abstract class TradeGainLossItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView contractName;

  @NonNull
  public final TextView currency;

  @NonNull
  public final TextView direction;

  @NonNull
  public final View itemRoot;

  @NonNull
  public final TextView latestPrice;

  @NonNull
  public final TextView margin;

  @NonNull
  public final TextView positionGainLoss;

  @NonNull
  public final TextView priceDifference;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final TextView tradePrice;

  @NonNull
  public final TextView volume;

  /**
   * Parameters are in alphabetical order, not in layout order. Most of them are TextViews, so a
   * call built from the layout's order would compile but mislabel fields.
   */
  protected TradeGainLossItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractName,
      TextView currency,
      TextView direction,
      View itemRoot,
      TextView latestPrice,
      TextView margin,
      TextView positionGainLoss,
      TextView priceDifference,
      View selectedMark,
      TextView tradePrice,
      TextView volume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractName = contractName;
    this.currency = currency;
    this.direction = direction;
    this.itemRoot = itemRoot;
    this.latestPrice = latestPrice;
    this.margin = margin;
    this.positionGainLoss = positionGainLoss;
    this.priceDifference = priceDifference;
    this.selectedMark = selectedMark;
    this.tradePrice = tradePrice;
    this.volume = volume;
  }

  @NonNull
  public static TradeGainLossItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with no parent, so the item is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TradeGainLossItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TradeGainLossItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast requires the library's binding for item_position to extend
    // TradeGainLossItemBinding.
    return (TradeGainLossItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_position, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TradeGainLossItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, layout params on the item's root are not resolved against a list container.
    return (TradeGainLossItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_position, null, false, component);
  }

  public static TradeGainLossItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TradeGainLossItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to be inflated from item_position for the lookup and cast to succeed.
    return (TradeGainLossItemBinding)ViewDataBinding.bind(component, view, R.layout.item_position);
  }
}
