/*
 * Exposes the RecyclerView popTvJournalList of the pop_trade_log layout, along with static
 * factories that inflate that layout or bind to an existing view of it. The non-deprecated
 * factories add DataBindingUtil's default component and pass through to deprecated ones, which
 * call ViewDataBinding and cast the result. A subclass supplies the RecyclerView through the
 * protected constructor.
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

public abstract class PopTradeLogBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView popTvJournalList;

  protected PopTradeLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView popTvJournalList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the list view is stored; this class sets neither its adapter nor its layout manager.
    this.popTvJournalList = popTvJournalList;
  }

  @NonNull
  public static PopTradeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopTradeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false still lends its layout parameters to the inflated
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTradeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PopTradeLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_trade_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopTradeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopTradeLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_trade_log, null, false, component);
  }

  public static PopTradeLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTradeLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be built from pop_trade_log.
    return (PopTradeLogBinding)ViewDataBinding.bind(component, view, R.layout.pop_trade_log);
  }
}
