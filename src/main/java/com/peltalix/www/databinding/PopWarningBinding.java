/*
 * Holds the two TextViews of the pop_warning layout, popWaValue and popWaBtn, along with the
 * static factories that inflate pop_warning or bind to an existing view of it. The plain overloads
 * add DataBindingUtil's default component and forward to deprecated ones, which call
 * ViewDataBinding.inflateInternal or bind and cast to this abstract type. The views themselves
 * come from a subclass through the protected constructor.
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

public abstract class PopWarningBinding extends ViewDataBinding {

  @NonNull
  public final TextView popWaValue;

  @NonNull
  public final TextView popWaBtn;

  /**
   * Both views are TextViews, so the order in which a subclass passes them decides which one
   * becomes popWaValue.
   */
  protected PopWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popWaValue,
      TextView popWaBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popWaValue = popWaValue;
    this.popWaBtn = popWaBtn;
  }

  @NonNull
  public static PopWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PopWarningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_warning, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopWarningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopWarningBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_warning, null, false, component);
  }

  public static PopWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopWarningBinding)ViewDataBinding.bind(component, view, R.layout.pop_warning);
  }
}
