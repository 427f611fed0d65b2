/*
 * Gives typed access to the nine TextViews of the item_order_close_details row layout, so a caller
 * can fill a row without looking views up by id. A row is made either by inflate, which builds a
 * new view tree, or by bind, which wraps a view already inflated from that layout. Both paths end
 * in ViewDataBinding, which creates the concrete subclass that fills these fields through the
 * protected constructor. The overloads without a component pass DataBindingUtil's default
 * component, so the deprecated ones are needed only to supply a different one.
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

public abstract class OffsetDealItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContractCode;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvOpenOffset;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvProfit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTradeCode;

  @NonNull
  public final TextView tvVolume;

  /**
   * Only a concrete subclass calls this, after it has found each view. All nine arguments are
   * assigned in parameter order, so the subclass must pass them in exactly this order.
   * _localFieldCount tells the base class how many observable fields it has to watch.
   */
  protected OffsetDealItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContractCode,
      TextView tvDate,
      TextView tvDirection,
      TextView tvOpenOffset,
      TextView tvPrice,
      TextView tvProfit,
      TextView tvTime,
      TextView tvTradeCode,
      TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContractCode = tvContractCode;
    this.tvDate = tvDate;
    this.tvDirection = tvDirection;
    this.tvOpenOffset = tvOpenOffset;
    this.tvPrice = tvPrice;
    this.tvProfit = tvProfit;
    this.tvTime = tvTime;
    this.tvTradeCode = tvTradeCode;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static OffsetDealItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form goes through the component overload below, which inflates with a null
    // root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OffsetDealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OffsetDealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is given and attachToRoot is false, the row gets layout params from root but is
    // not added to it, as a RecyclerView adapter needs. When root is null, no params are applied.
    return (OffsetDealItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_close_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OffsetDealItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OffsetDealItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_order_close_details, null, false, component);
  }

  public static OffsetDealItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OffsetDealItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for view, so view must come
    // from item_order_close_details.
    return (OffsetDealItemBinding)ViewDataBinding.bind(component, view, R.layout.item_order_close_details);
  }
}
