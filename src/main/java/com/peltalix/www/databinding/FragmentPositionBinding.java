/*
 * Wraps the f_stop_profit_loss layout, whose only exposed view is a PositionRv kept in the public
 * final field positionRv. Inflation and binding go through ViewDataBinding.inflateInternal and
 * ViewDataBinding.bind with that layout id, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.peltalix.www.view.PositionRv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FragmentPositionBinding extends ViewDataBinding {

  @NonNull
  public final PositionRv positionRv;

  protected FragmentPositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PositionRv positionRv) {
    super(_bindingComponent, _root, _localFieldCount);
    // The field is final and set only here, so the binding refers to the same PositionRv for its
    // whole life.
    this.positionRv = positionRv;
  }

  @NonNull
  public static FragmentPositionBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves through the two-argument overload, which inflates with no parent and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentPositionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_stop_profit_loss, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentPositionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_stop_profit_loss, null, false, component);
  }

  public static FragmentPositionBinding bind(@NonNull View view) {
    // Wraps an existing view tree rather than inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPositionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPositionBinding)ViewDataBinding.bind(component, view, R.layout.f_stop_profit_loss);
  }
}
