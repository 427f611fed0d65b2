/*
 * Holds two RecyclerViews from layout a_quote_loop_up, N2 then M2, in final fields set once by the
 * constructor. Static inflate methods create the view tree and bind methods wrap an existing one.
 * All pass R.layout.a_quote_loop_up to ViewDataBinding and cast, and those without a component
 * argument fill in DataBindingUtil.getDefaultComponent().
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

public abstract class ActivityQuoteLoopUpSettingBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView N2;

  @NonNull
  public final RecyclerView M2;

  /**
   * The constructor takes N2 before M2; both are RecyclerView, so a swapped call would compile and
   * mix up the fields.
   */
  protected ActivityQuoteLoopUpSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView N2,
      RecyclerView M2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.N2 = N2;
    this.M2 = M2;
  }

  @NonNull
  public static ActivityQuoteLoopUpSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps LayoutInflater rules for root and attachToRoot while supplying the default component.
   */
  @NonNull
  public static ActivityQuoteLoopUpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuoteLoopUpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityQuoteLoopUpSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_quote_loop_up, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with a null root and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityQuoteLoopUpSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityQuoteLoopUpSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_quote_loop_up, null, false, component);
  }

  public static ActivityQuoteLoopUpSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the binding returned for this view belongs to a_quote_loop_up.
   */
  @Deprecated
  public static ActivityQuoteLoopUpSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuoteLoopUpSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_quote_loop_up);
  }
}
