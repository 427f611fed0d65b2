/*
 * Wraps the a_warning_list layout with a title, two TextViews used as buttons, and a RecyclerView
 * for the list. Callers obtain an instance by inflating the layout or by binding to an existing
 * view. They then attach listeners and an adapter to the public fields. Every short overload
 * supplies the default binding component and defers to an overload taking an explicit component,
 * which calls ViewDataBinding.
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

public abstract class ActivityWarningListBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView addButton;

  @NonNull
  public final TextView triggeredButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Three parameters share the TextView type, so swapping titleText, addButton or triggeredButton
   * at a call site would compile yet put listeners and text on the wrong view.
   */
  protected ActivityWarningListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      TextView addButton,
      TextView triggeredButton,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.addButton = addButton;
    this.triggeredButton = triggeredButton;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityWarningListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWarningListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWarningListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast to ActivityWarningListBinding relies on the binding registered for
    // R.layout.a_warning_list being of this type; otherwise ClassCastException is thrown.
    return (ActivityWarningListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_warning_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWarningListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityWarningListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_warning_list, null, false, component);
  }

  public static ActivityWarningListBinding bind(@NonNull View view) {
    // Use when the view already exists, for example one inflated by other means. No new views are
    // created, so the fields point into that existing tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWarningListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWarningListBinding)ViewDataBinding.bind(component, view, R.layout.a_warning_list);
  }
}
