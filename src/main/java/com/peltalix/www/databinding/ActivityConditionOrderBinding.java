/*
 * Holds the three views of layout a_condition_order, two text views and a RecyclerView, in final
 * fields set once at construction. The static factories share one pattern: the short ones fetch
 * DataBindingUtil.getDefaultComponent() and delegate, and the deprecated ones call ViewDataBinding
 * with R.layout.a_condition_order and cast the result.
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

public abstract class ActivityConditionOrderBinding extends ViewDataBinding {

  @NonNull
  public final TextView L2;

  @NonNull
  public final TextView R2;

  @NonNull
  public final RecyclerView O2;

  /**
   * _localFieldCount goes unchanged to the superclass, and the three views follow in the same
   * order as the fields they fill.
   */
  protected ActivityConditionOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView L2,
      TextView R2,
      RecyclerView O2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.R2 = R2;
    this.O2 = O2;
  }

  @NonNull
  public static ActivityConditionOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument form with the default component, so root and attachToRoot keep
   * their LayoutInflater meaning.
   */
  @NonNull
  public static ActivityConditionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConditionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityConditionOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_condition_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityConditionOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityConditionOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_condition_order, null, false, component);
  }

  /**
   * Binds a view already inflated from a_condition_order rather than inflating a new one.
   */
  public static ActivityConditionOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConditionOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConditionOrderBinding)ViewDataBinding.bind(component, view, R.layout.a_condition_order);
  }
}
