/*
 * Gives typed access to the views of the a_fingerprint_login layout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind in ViewDataBinding.bind, both with that layout id,
 * and the result is cast to this type. The constructor only stores the five views it receives
 * (three TextViews, a LinearLayout and an ImageView) in public final fields, so they stay fixed
 * for the binding's life.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FingerprintLoginBinding extends ViewDataBinding {

  @NonNull
  public final TextView L2;

  @NonNull
  public final LinearLayout M2;

  @NonNull
  public final TextView N2;

  @NonNull
  public final TextView R2;

  @NonNull
  public final ImageView T2;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
   * fields from it.
   */
  protected FingerprintLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView L2,
      LinearLayout M2,
      TextView N2,
      TextView R2,
      ImageView T2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.M2 = M2;
    this.N2 = N2;
    this.R2 = R2;
    this.T2 = T2;
  }

  @NonNull
  public static FingerprintLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates with no parent and attachToRoot
    // false, using DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FingerprintLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FingerprintLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect and the new view has no parent.
    return (FingerprintLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_fingerprint_login, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FingerprintLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FingerprintLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_fingerprint_login, null, false, component);
  }

  public static FingerprintLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FingerprintLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (FingerprintLoginBinding)ViewDataBinding.bind(component, view, R.layout.a_fingerprint_login);
  }
}
