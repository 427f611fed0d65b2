/*
 * Wraps layout a_order_lots_setting as two final RecyclerView fields set once by the constructor.
 * The static inflate overloads create the tree and the bind overloads attach to an existing one.
 * Both pass R.layout.a_order_lots_setting to ViewDataBinding and cast the result, with
 * DataBindingUtil.getDefaultComponent() filled in by the shorter overloads.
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

public abstract class ActivityOrderLotsSettingBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView N2;

  @NonNull
  public final RecyclerView O2;

  /**
   * Both arguments are RecyclerView, so swapping them compiles but exchanges the fields.
   */
  protected ActivityOrderLotsSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView N2,
      RecyclerView O2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.N2 = N2;
    this.O2 = O2;
  }

  @NonNull
  public static ActivityOrderLotsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot keep LayoutInflater semantics, and the default component is read on each
   * call.
   */
  @NonNull
  public static ActivityOrderLotsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderLotsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityOrderLotsSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_order_lots_setting, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and false, so the tree has no parent and no parent layout params.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderLotsSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityOrderLotsSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_order_lots_setting, null, false, component);
  }

  /**
   * The view must come from a_order_lots_setting for the cast to hold.
   */
  public static ActivityOrderLotsSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderLotsSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderLotsSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_order_lots_setting);
  }
}
