/*
 * Binds the a_condition_triggerd_order layout, exposing its single RecyclerView as N2, and creates
 * or attaches that layout through the ViewDataBinding helpers.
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

public abstract class ConditionOrderBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView N2;

  /**
   * Keeps the RecyclerView the subclass found. Because the field is final, a new view tree needs a
   * new binding.
   */
  protected ConditionOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView N2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.N2 = N2;
  }

  @NonNull
  public static ConditionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConditionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only adds the default component; both inflate paths end in inflateInternal with the same
    // layout id, so they differ only in the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConditionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ConditionOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_condition_triggerd_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ConditionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ConditionOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_condition_triggerd_order, null, false, component);
  }

  public static ConditionOrderBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from a_condition_triggerd_order, using the
    // default component instead of one the caller supplies.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConditionOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ConditionOrderBinding)ViewDataBinding.bind(component, view, R.layout.a_condition_triggerd_order);
  }
}
