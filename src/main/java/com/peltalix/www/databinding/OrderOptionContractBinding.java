/*
 * Gives typed access to the two named views of the pop_order_option_contract layout: a plain View
 * named btnClose and a RecyclerView. inflate builds the layout and bind adopts an existing root.
 * In both cases ViewDataBinding creates the concrete subclass, whose constructor sets the two
 * fields. The short overloads supply DataBindingUtil's default component.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class OrderOptionContractBinding extends ViewDataBinding {

  @NonNull
  public final View btnClose;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView O2;

  /**
   * The subclass passes both views here by position. The RecyclerView type of the second parameter
   * makes a swapped order fail to compile.
   */
  protected OrderOptionContractBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View btnClose,
      androidx.recyclerview.widget.RecyclerView O2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.O2 = O2;
  }

  @NonNull
  public static OrderOptionContractBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the component overload, which inflates with a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderOptionContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderOptionContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the popup content stays detached. It is up to the caller to place
    // it in a window or parent.
    return (OrderOptionContractBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_order_option_contract, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OrderOptionContractBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OrderOptionContractBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_order_option_contract, null, false, component);
  }

  public static OrderOptionContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderOptionContractBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so view must come from pop_order_option_contract.
    return (OrderOptionContractBinding)ViewDataBinding.bind(component, view, R.layout.pop_order_option_contract);
  }
}
