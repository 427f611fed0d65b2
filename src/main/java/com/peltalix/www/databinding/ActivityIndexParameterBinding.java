/*
 * Exposes layout a_index_parameter as four final fields, two RecyclerViews and two text views,
 * filled once by the constructor. Callers use inflate to build a fresh view tree or bind to wrap
 * an existing one. Both routes end in ViewDataBinding with R.layout.a_index_parameter, and the
 * overloads lacking a component supply DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityIndexParameterBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final RecyclerView rvParameter;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSave;

  /**
   * The class is abstract, so this constructor runs only through a subclass; each view argument is
   * stored in the field of the same name.
   */
  protected ActivityIndexParameterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvIndicator,
      RecyclerView rvParameter,
      TextView btnReset,
      TextView btnSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvIndicator = rvIndicator;
    this.rvParameter = rvParameter;
    this.btnReset = btnReset;
    this.btnSave = btnSave;
  }

  @NonNull
  public static ActivityIndexParameterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIndexParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the library returns a binding for this same layout.
   */
  @NonNull
  @Deprecated
  public static ActivityIndexParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityIndexParameterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_index_parameter, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityIndexParameterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityIndexParameterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_index_parameter, null, false, component);
  }

  /**
   * Mirrors inflate(inflater): the default component is fetched on each call, not stored.
   */
  public static ActivityIndexParameterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIndexParameterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIndexParameterBinding)ViewDataBinding.bind(component, view, R.layout.a_index_parameter);
  }
}
