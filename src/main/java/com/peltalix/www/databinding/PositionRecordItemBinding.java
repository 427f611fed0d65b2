/*
 * Gives direct, typed access to the nine TextViews of the item_position_details layout and creates
 * instances either by inflating that layout or by wrapping an already inflated view. Overloads
 * without a component argument fill in DataBindingUtil's default component and forward to the
 * deprecated overloads. As a result every inflate path ends in ViewDataBinding.inflateInternal and
 * every bind path ends in ViewDataBinding.bind, each given the same layout id and cast to this
 * type.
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

public abstract class PositionRecordItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView contractCode;

  @NonNull
  public final TextView exchange;

  @NonNull
  public final TextView createDate;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView tradePrice;

  @NonNull
  public final TextView settlementPrice;

  @NonNull
  public final TextView positionGainLoss;

  @NonNull
  public final TextView margin;

  /**
   * Each view argument lands in the field of the same name, matched by position. Because all nine
   * are TextViews, passing two of them in swapped order would still compile but leave the fields
   * pointing at each other's widgets.
   */
  protected PositionRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractCode,
      TextView exchange,
      TextView createDate,
      TextView direction,
      TextView volume,
      TextView tradePrice,
      TextView settlementPrice,
      TextView positionGainLoss,
      TextView margin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractCode = contractCode;
    this.exchange = exchange;
    this.createDate = createDate;
    this.direction = direction;
    this.volume = volume;
    this.tradePrice = tradePrice;
    this.settlementPrice = settlementPrice;
    this.positionGainLoss = positionGainLoss;
    this.margin = margin;
  }

  @NonNull
  public static PositionRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends up calling inflateInternal with a null parent and attachToRoot false, so the returned
    // root is not added to any ViewGroup and the caller must place it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PositionRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PositionRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PositionRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_position_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PositionRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PositionRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_position_details, null, false, component);
  }

  public static PositionRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PositionRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PositionRecordItemBinding)ViewDataBinding.bind(component, view, R.layout.item_position_details);
  }
}
