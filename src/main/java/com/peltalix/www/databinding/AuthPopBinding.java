/*
 * Binds the pop_auth layout, which holds a confirm TextView and a cancel TextView. Static
 * factories inflate the layout or bind to an existing view, and the caller attaches click handling
 * to the two fields. Overloads without a component forward with DataBindingUtil's default
 * component to the ones that call ViewDataBinding.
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

public abstract class AuthPopBinding extends ViewDataBinding {

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * Both parameters are TextView, so swapping them compiles, but confirm handling would then sit
   * on the cancel view.
   */
  protected AuthPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirmButton,
      TextView cancelButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public static AuthPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root argument matters only for layout parameters unless attachToRoot is true, in which
    // case the inflated tree is also added to it.
    return (AuthPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_auth, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AuthPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (AuthPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_auth, null, false, component);
  }

  public static AuthPopBinding bind(@NonNull View view) {
    // Adds the default component, then binds to the given view's tree for layout pop_auth.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthPopBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthPopBinding)ViewDataBinding.bind(component, view, R.layout.pop_auth);
  }
}
