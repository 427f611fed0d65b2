/*
 * Wraps the a_bank_hand_order layout, exposing four TextViews as public final fields. Static
 * factories inflate the layout or attach to an existing view from it. The overloads without a
 * component supply DataBindingUtil's default component and delegate. ViewDataBinding does the
 * inflation and view lookup for this layout id.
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

public abstract class BackHandOrderBinding extends ViewDataBinding {

  @NonNull
  public final TextView N2;

  @NonNull
  public final TextView O2;

  @NonNull
  public final TextView Q2;

  @NonNull
  public final TextView M2;

  /**
   * All four parameters are TextView and are assigned positionally. A call that lists them in
   * another order still compiles, so the order must match the field names exactly.
   */
  protected BackHandOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView N2,
      TextView O2,
      TextView Q2,
      TextView M2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.N2 = N2;
    this.O2 = O2;
    this.Q2 = Q2;
    this.M2 = M2;
  }

  @NonNull
  public static BackHandOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: the component comes from DataBindingUtil.getDefaultComponent(), then inflation
    // proceeds with a null root and attachToRoot false, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BackHandOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackHandOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.a_bank_hand_order being a
    // BackHandOrderBinding; otherwise ClassCastException is thrown.
    return (BackHandOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_bank_hand_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BackHandOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BackHandOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_bank_hand_order, null, false, component);
  }

  public static BackHandOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackHandOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an existing view of this layout without creating views, so the fields point into
    // the caller's tree.
    return (BackHandOrderBinding)ViewDataBinding.bind(component, view, R.layout.a_bank_hand_order);
  }
}
