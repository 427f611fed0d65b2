/*
 * Gives typed access to the eight TextViews of the item_user_trade_detail layout through public
 * final fields, so a caller fills a trade row by writing straight into them. Every static inflate
 * overload ends in ViewDataBinding.inflateInternal with that one layout id. The bind overloads
 * attach to a view that was already inflated from it. In both cases the object returned is a
 * concrete subclass, cast to this abstract type.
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

/**
 * Abstract, so instances come only from inflate or bind, which build the concrete subclass for the
 * layout.
 */
public abstract class TradeItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvOpenOffset;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVolume;

  protected TradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContractName,
      TextView tvDirection,
      TextView tvFee,
      TextView tvOpenOffset,
      TextView tvPrice,
      TextView tvProfit,
      TextView tvTime,
      TextView tvVolume) {
    // The parent keeps the root view and the binding component; _localFieldCount is the number of
    // observable fields the subclass tracks for rebinds.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContractName = tvContractName;
    this.tvDirection = tvDirection;
    this.tvFee = tvFee;
    this.tvOpenOffset = tvOpenOffset;
    this.tvPrice = tvPrice;
    this.tvProfit = tvProfit;
    this.tvTime = tvTime;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static TradeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false, so the root's XML layout parameters are not resolved against any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the new view is added to root at once; a RecyclerView adapter must
    // pass false, because the list adds item views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for
    // item_user_trade_detail.
    return (TradeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_trade_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TradeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TradeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_user_trade_detail, null, false, component);
  }

  public static TradeItemBinding bind(@NonNull View view) {
    // Uses the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TradeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_user_trade_detail inflation, or the cast to this type
    // does not hold.
    return (TradeItemBinding)ViewDataBinding.bind(component, view, R.layout.item_user_trade_detail);
  }
}
