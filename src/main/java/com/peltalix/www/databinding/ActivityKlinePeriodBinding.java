/*
 * Binds layout a_kline_period to five final fields: a RecyclerView, a text view, a plain View
 * named editBottomLayout, and two more text views. The constructor fills them once. Inflate
 * overloads create a new tree from R.layout.a_kline_period and bind overloads wrap an existing
 * one, both through ViewDataBinding, with DataBindingUtil.getDefaultComponent() used whenever no
 * component is given.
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

public abstract class ActivityKlinePeriodBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView learnMore;

  /**
   * Typed as plain View, so callers needing a specific widget or layout class must cast it.
   */
  @NonNull
  public final View editBottomLayout;

  @NonNull
  public final TextView editCancel;

  @NonNull
  public final TextView editDelete;

  /**
   * Values are assigned in parameter order, after the super call that Java requires to come first.
   */
  protected ActivityKlinePeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView learnMore,
      View editBottomLayout,
      TextView editCancel,
      TextView editDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.learnMore = learnMore;
    this.editBottomLayout = editBottomLayout;
    this.editCancel = editCancel;
    this.editDelete = editDelete;
  }

  @NonNull
  public static ActivityKlinePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root gives the root view no parent layout params, and LayoutInflater ignores
   * attachToRoot in that case.
   */
  @NonNull
  public static ActivityKlinePeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityKlinePeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityKlinePeriodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_kline_period, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityKlinePeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityKlinePeriodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_kline_period, null, false, component);
  }

  public static ActivityKlinePeriodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast throws ClassCastException if the library returns a binding of another type for this
   * view.
   */
  @Deprecated
  public static ActivityKlinePeriodBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityKlinePeriodBinding)ViewDataBinding.bind(component, view, R.layout.a_kline_period);
  }
}
