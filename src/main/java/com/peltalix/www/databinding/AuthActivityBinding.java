/*
 * Binds the a_auth layout, which holds a user name text plus a status text and an action TextView
 * for each of two card checks. Instances come from the static factories, which inflate the layout
 * or bind to an existing view. The factories without a component argument forward with
 * DataBindingUtil's default component. ViewDataBinding performs the inflation or lookup for
 * R.layout.a_auth.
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

public abstract class AuthActivityBinding extends ViewDataBinding {

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView idCardStatusText;

  @NonNull
  public final TextView idCardAuthButton;

  @NonNull
  public final TextView bankCardStatusText;

  @NonNull
  public final TextView bankCardBindButton;

  /**
   * All five parameters are TextView, so the compiler cannot catch a reordered call. Each value
   * must reach its same-named field for status text and button clicks to land on the right views.
   */
  protected AuthActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userNameText,
      TextView idCardStatusText,
      TextView idCardAuthButton,
      TextView bankCardStatusText,
      TextView bankCardBindButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userNameText = userNameText;
    this.idCardStatusText = idCardStatusText;
    this.idCardAuthButton = idCardAuthButton;
    this.bankCardStatusText = bankCardStatusText;
    this.bankCardBindButton = bankCardBindButton;
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Chain: inflate(inflater) adds the default component, then the two-argument form inflates
    // a_auth with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.a_auth being an AuthActivityBinding;
    // if it is another type, ClassCastException is thrown.
    return (AuthActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_auth, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AuthActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (AuthActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_auth, null, false, component);
  }

  public static AuthActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // No inflation happens here; the returned binding's fields reference views inside the given
    // view's tree.
    return (AuthActivityBinding)ViewDataBinding.bind(component, view, R.layout.a_auth);
  }
}
