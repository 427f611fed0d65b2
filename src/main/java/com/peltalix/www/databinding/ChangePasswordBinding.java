/*
 * Binds the a_change_password layout with three password EditTexts and a submit TextView. A caller
 * inflates it or binds to an existing view, reads the three inputs when submit is tapped and
 * compares them as needed. Comparison and validation live with the caller, because this class only
 * holds references. Overloads without a component use DataBindingUtil's default component and
 * forward to the overloads that reach ViewDataBinding.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ChangePasswordBinding extends ViewDataBinding {

  @NonNull
  public final EditText oldPasswordInput;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final TextView submitButton;

  /**
   * Three parameters are EditText, so swapping old, new and confirm inputs compiles. Each value
   * must land in its same-named field, or a check comparing new and confirm would read the wrong
   * view.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText oldPasswordInput,
      EditText newPasswordInput,
      EditText confirmPasswordInput,
      TextView submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.oldPasswordInput = oldPasswordInput;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only provides layout parameters; with true, the
    // form is added to root as well.
    return (ChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_change_password, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Root null and attachToRoot false, so the caller gets a detached tree to place itself.
    return (ChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_change_password, null, false, component);
  }

  public static ChangePasswordBinding bind(@NonNull View view) {
    // Forwards with the default component, which may be null, to bind against an existing
    // a_change_password tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangePasswordBinding)ViewDataBinding.bind(component, view, R.layout.a_change_password);
  }
}
