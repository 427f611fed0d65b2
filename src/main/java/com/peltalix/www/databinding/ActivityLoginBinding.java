/*
 * Maps layout a_login onto fourteen final fields: two plain Views, seven text views, a check box,
 * three edit texts and an image view. The constructor stores each one once. The static inflate and
 * bind methods hand out instances, all ending in ViewDataBinding with R.layout.a_login; the
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final View L2;

  @NonNull
  public final TextView M2;

  @NonNull
  public final View N2;

  @NonNull
  public final CheckBox O2;

  @NonNull
  public final EditText P2;

  @NonNull
  public final EditText Q2;

  @NonNull
  public final TextView R2;

  @NonNull
  public final TextView S2;

  @NonNull
  public final EditText T2;

  @NonNull
  public final TextView U2;

  @NonNull
  public final TextView V2;

  @NonNull
  public final TextView W2;

  @NonNull
  public final TextView X2;

  @NonNull
  public final ImageView image;

  /**
   * Arguments follow field order exactly. Several share a type (P2, Q2 and T2 are all EditText),
   * so a reordering would still compile yet bind the wrong views.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View L2,
      TextView M2,
      View N2,
      CheckBox O2,
      EditText P2,
      EditText Q2,
      TextView R2,
      TextView S2,
      EditText T2,
      TextView U2,
      TextView V2,
      TextView W2,
      TextView X2,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.M2 = M2;
    this.N2 = N2;
    this.O2 = O2;
    this.P2 = P2;
    this.Q2 = Q2;
    this.R2 = R2;
    this.S2 = S2;
    this.T2 = T2;
    this.U2 = U2;
    this.V2 = V2;
    this.W2 = W2;
    this.X2 = X2;
    this.image = image;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the new tree to root, false only borrows root's layout params, and a
   * null root gives none.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflating paths that supply a root reach this deprecated entry point, and the layout id is
   * fixed here.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_login, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_login, null, false, component);
  }

  /**
   * Binds a view already inflated from a_login and casts the binding to this type.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)ViewDataBinding.bind(component, view, R.layout.a_login);
  }
}
