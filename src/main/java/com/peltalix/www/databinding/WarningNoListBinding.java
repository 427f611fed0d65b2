/*
 * Binds the warning_no_list_rv_header layout, exposing a header container, four numbered container
 * Views and a RecyclerView as public final fields. WarningNoListRvHeaderBinding finds those views
 * and passes them to the constructor. Every inflate and bind method resolves against the
 * warning_no_list_rv_header id and returns that subclass cast to this type.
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

public abstract class WarningNoListBinding extends ViewDataBinding {

  @NonNull
  public final View headerLayout;

  @NonNull
  public final View layout0;

  @NonNull
  public final View layout1;

  @NonNull
  public final View layout2;

  @NonNull
  public final View layout3;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * WarningNoListRvHeaderBinding passes bindings[1] through bindings[6] in this order, so the
   * parameter order has to stay in step with its array slots.
   */
  protected WarningNoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout,
      View layout0,
      View layout1,
      View layout2,
      View layout3,
      RecyclerView recyclerView) {
    // Receives 0 as _localFieldCount from the subclass, which observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static WarningNoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WarningNoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the view to root immediately; RecyclerView adapters pass false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningNoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because this layout id is built as WarningNoListRvHeaderBinding.
    return (WarningNoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.warning_no_list_rv_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WarningNoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (WarningNoListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.warning_no_list_rv_header, null, false, component);
  }

  public static WarningNoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningNoListBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from warning_no_list_rv_header gives this binding.
    return (WarningNoListBinding)ViewDataBinding.bind(component, view, R.layout.warning_no_list_rv_header);
  }
}
