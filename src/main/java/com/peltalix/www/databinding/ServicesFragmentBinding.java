/*
 * Exposes a RecyclerView and a SlidView from the f_choose_company layout and creates instances by
 * inflating that layout or wrapping an existing view. Overloads without a component argument fill
 * in DataBindingUtil's default component and forward to the deprecated variants, which make one
 * ViewDataBinding call and cast the result.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.peltalix.www.view.SlidView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ServicesFragmentBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SlidView slidView;

  /**
   * Both fields are final and set only here, so the same two views stay referenced for the
   * binding's lifetime.
   */
  protected ServicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      SlidView slidView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.slidView = slidView;
  }

  @NonNull
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ServicesFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_choose_company, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ServicesFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so no layout parameters from a parent are
    // applied to the inflated root.
    return (ServicesFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_choose_company, null, false, component);
  }

  public static ServicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ServicesFragmentBinding)ViewDataBinding.bind(component, view, R.layout.f_choose_company);
  }
}
