/*
 * Base binding for the f_trade_details layout: it holds the layout's RecyclerView in rv and
 * funnels its inflate and bind overloads into ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with that layout id. FTradeDetailsBinding extends it, passing the
 * RecyclerView found in slot 1 of its mapped views and a local field count of 0.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FragmentRecentTradesBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rv;

  protected FragmentRecentTradesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    // rv is set once here, so it can be used straight after inflation and never changes.
    this.rv = rv;
  }

  @NonNull
  public static FragmentRecentTradesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRecentTradesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecentTradesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentRecentTradesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_trade_details, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentRecentTradesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with parent null and attachToRoot false, so the returned root has no
    // parent.
    return (FragmentRecentTradesBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_trade_details, null, false, component);
  }

  public static FragmentRecentTradesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecentTradesBinding bind(@NonNull View view, @Nullable Object component) {
    // Works on an existing view of this layout instead of inflating a new one.
    return (FragmentRecentTradesBinding)ViewDataBinding.bind(component, view, R.layout.f_trade_details);
  }
}
