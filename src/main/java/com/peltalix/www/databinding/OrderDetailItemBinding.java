/*
 * Gives typed access to the views of one item_entrust_load row: six TextViews and a plain View,
 * selectedMark. A row comes from inflate, which creates the layout, or from bind, which adopts a
 * view already inflated from it. Both go through ViewDataBinding, which builds the concrete
 * subclass that fills the fields through the protected constructor. Only the deprecated overloads
 * accept a custom component; the others use DataBindingUtil's default component.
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

public abstract class OrderDetailItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView contractName;

  @NonNull
  public final TextView direction;

  @NonNull
  public final TextView price;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final TextView volume;

  @NonNull
  public final TextView remainingVolume;

  @NonNull
  public final TextView createTime;

  /**
   * The parameters are assigned in declaration order. selectedMark is the only one not typed
   * TextView, so swapping any two TextViews would compile and still put text in the wrong field.
   */
  protected OrderDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractName,
      TextView direction,
      TextView price,
      View selectedMark,
      TextView volume,
      TextView remainingVolume,
      TextView createTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractName = contractName;
    this.direction = direction;
    this.price = price;
    this.selectedMark = selectedMark;
    this.volume = volume;
    this.remainingVolume = remainingVolume;
    this.createTime = createTime;
  }

  @NonNull
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, through the component overload with a null root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inside an adapter, pass the parent RecyclerView as root with attachToRoot false, so the row
    // gets the parent's layout params without being added to it.
    return (OrderDetailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_entrust_load, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrderDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OrderDetailItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_entrust_load, null, false, component);
  }

  public static OrderDetailItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderDetailItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides which binding class is built for view.
    return (OrderDetailItemBinding)ViewDataBinding.bind(component, view, R.layout.item_entrust_load);
  }
}
