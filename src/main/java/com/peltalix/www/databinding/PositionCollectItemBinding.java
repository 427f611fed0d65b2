/*
 * Exposes eight text views of R.layout.item_position_all: the contract code, buy and sell volume
 * and price, settlement price, position gain or loss, and margin. A row can be created with
 * inflate or an existing row can be wrapped with bind. The short overloads supply the default
 * component and defer to the deprecated ones, which call ViewDataBinding and cast its result to
 * this type. Callers then write values straight into these fields.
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

public abstract class PositionCollectItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView contractCode;

  @NonNull
  public final TextView buyVolume;

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView sellVolume;

  @NonNull
  public final TextView sellPrice;

  @NonNull
  public final TextView settlementPrice;

  @NonNull
  public final TextView positionGainLoss;

  @NonNull
  public final TextView margin;

  /**
   * All eight parameters are TextView, so the compiler cannot catch a misordered argument. The
   * resolving subclass must pass views in this exact sequence, or values land in the wrong column.
   */
  protected PositionCollectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractCode,
      TextView buyVolume,
      TextView buyPrice,
      TextView sellVolume,
      TextView sellPrice,
      TextView settlementPrice,
      TextView positionGainLoss,
      TextView margin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractCode = contractCode;
    this.buyVolume = buyVolume;
    this.buyPrice = buyPrice;
    this.sellVolume = sellVolume;
    this.sellPrice = sellPrice;
    this.settlementPrice = settlementPrice;
    this.positionGainLoss = positionGainLoss;
    this.margin = margin;
  }

  @NonNull
  public static PositionCollectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PositionCollectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Within a RecyclerView adapter, passing the parent with attachToRoot false gives the row its
    // layout params and leaves the adding to the RecyclerView.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PositionCollectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PositionCollectItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_position_all, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PositionCollectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent drops the row root's layout params until the view is attached.
    return (PositionCollectItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_position_all, null, false, component);
  }

  public static PositionCollectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PositionCollectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Can wrap a row view already inflated from R.layout.item_position_all; views from another
    // layout resolve to a different binding or fail the cast.
    return (PositionCollectItemBinding)ViewDataBinding.bind(component, view, R.layout.item_position_all);
  }
}
