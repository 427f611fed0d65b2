/*
 * Gives typed access to the ten views of the item_entrust row layout: nine TextViews and a plain
 * View, selectedMark. Rows come from inflate, which creates the layout, or bind, which wraps a
 * view inflated from it earlier. Each path reaches ViewDataBinding, which builds the concrete
 * subclass that passes the views to the protected constructor. The overloads that take no
 * component use DataBindingUtil's default component.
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

public abstract class OrderStatusItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView contractName;

  @NonNull
  public final TextView stateMessage;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView price;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView effectVolume;

  @NonNull
  public final TextView tradePrice;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView createDate;

  /**
   * The views are stored strictly by position. Nine of the ten are TextViews, so reordering
   * parameters here without matching the subclass would compile and show data in the wrong views.
   */
  protected OrderStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractName,
      TextView stateMessage,
      TextView direction,
      TextView price,
      View selectedMark,
      TextView volume,
      TextView effectVolume,
      TextView tradePrice,
      TextView createTime,
      TextView createDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractName = contractName;
    this.stateMessage = stateMessage;
    this.direction = direction;
    this.price = price;
    this.selectedMark = selectedMark;
    this.volume = volume;
    this.effectVolume = effectVolume;
    this.tradePrice = tradePrice;
    this.createTime = createTime;
    this.createDate = createDate;
  }

  @NonNull
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates detached, through the component overload below, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // For a list row, pass the parent as root with attachToRoot false. The row then gets correct
    // layout params and the RecyclerView can add it itself.
    return (OrderStatusItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_entrust, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrderStatusItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OrderStatusItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_entrust, null, false, component);
  }

  public static OrderStatusItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderStatusItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_entrust tree, because the layout id decides the binding
    // class built for it.
    return (OrderStatusItemBinding)ViewDataBinding.bind(component, view, R.layout.item_entrust);
  }
}
