/*
 * Abstract binding for the item_trade_log_pop layout that gives typed access to a single TextView,
 * tvDate. The subclass sets tvDate once through the protected constructor. The inflate overloads
 * end in ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind,
 * always with item_trade_log_pop. The overloads without a component use DataBindingUtil's default
 * component.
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

public abstract class TradeDateItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvDate;

  /**
   * The caller has to pass the TextView found in the layout. The field is final and never changes
   * afterwards.
   */
  protected TradeDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDate = tvDate;
  }

  @NonNull
  public static TradeDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TradeDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TradeDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast requires the library's binding for item_trade_log_pop to extend
    // TradeDateItemBinding.
    return (TradeDateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_log_pop, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TradeDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TradeDateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_log_pop, null, false, component);
  }

  public static TradeDateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TradeDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view has to come from item_trade_log_pop for this lookup and cast to work.
    return (TradeDateItemBinding)ViewDataBinding.bind(component, view, R.layout.item_trade_log_pop);
  }
}
