/*
 * Holds three text views from layout a_message_detail in final fields set once by the constructor.
 * Static inflate overloads build a new tree and bind overloads wrap an existing one, each
 * resolving R.layout.a_message_detail through ViewDataBinding. When no component is given,
 * DataBindingUtil.getDefaultComponent() is used.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityMessageDetailBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvContent;

  /**
   * All three arguments share the TextView type, so their order must match the field order, or the
   * fields would hold each other's views without any compile error.
   */
  protected ActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTitle,
      TextView tvTime,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component; a non-null root with attachToRoot false only contributes
   * layout params.
   */
  @NonNull
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityMessageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_message_detail, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root and false to the four-argument form.
   */
  @NonNull
  @Deprecated
  public static ActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityMessageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_message_detail, null, false, component);
  }

  /**
   * Requires a view from a_message_detail, and the default component is fetched per call.
   */
  public static ActivityMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMessageDetailBinding)ViewDataBinding.bind(component, view, R.layout.a_message_detail);
  }
}
