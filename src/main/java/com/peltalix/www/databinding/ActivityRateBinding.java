/*
 * Wraps layout a_rate, whose only exposed view is a RecyclerView held in a final field set once by
 * the constructor. Static inflate methods create a new a_rate tree and bind methods wrap an
 * existing one, both through ViewDataBinding with R.layout.a_rate.
 * DataBindingUtil.getDefaultComponent() is used when no component is passed.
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

public abstract class ActivityRateBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount passes through unchanged to ViewDataBinding.
   */
  protected ActivityRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false only lends layout params; true also adds the tree to
   * root.
   */
  @NonNull
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_rate, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with null and false.
   */
  @NonNull
  @Deprecated
  public static ActivityRateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityRateBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_rate, null, false, component);
  }

  /**
   * The default component is looked up on each call.
   */
  public static ActivityRateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRateBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRateBinding)ViewDataBinding.bind(component, view, R.layout.a_rate);
  }
}
