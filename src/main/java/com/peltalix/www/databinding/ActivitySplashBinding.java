/*
 * Holds typed references to the views of the a_splash layout and creates instances by inflating
 * that layout or by binding to a view already inflated from it. The shorter overloads fill in
 * DataBindingUtil's default component and forward to the overloads that take a component. Those
 * overloads do the real work through ViewDataBinding. The layout has a single status TextView,
 * which callers read from the instance that is returned.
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

public abstract class ActivitySplashBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvStatus;

  /**
   * The views are found by the superclass before this constructor runs and are stored once here.
   * _localFieldCount goes straight to ViewDataBinding, which uses it to size its slots for
   * observed variables.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only supplies layout parameters for the new view.
    // The cast throws ClassCastException if the binding created for a_splash is of some other
    // type.
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_splash, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the returned root view has no parent and no parent layout
    // parameters until the caller adds it somewhere.
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_splash, null, false, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySplashBinding)ViewDataBinding.bind(component, view, R.layout.a_splash);
  }
}
