/*
 * Binds the a_his_settlement_statement layout and exposes twenty-five of its views as public final
 * fields: nineteen TextViews, four RecyclerViews, one LinearLayout and one plain View. The
 * constructor only stores what it is given. Inflation goes through ViewDataBinding.inflateInternal
 * and binding of an existing tree through ViewDataBinding.bind, both with that layout id and a
 * cast to this type. Overloads without a component fill in DataBindingUtil's default.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class HisSettlementStatementBinding extends ViewDataBinding {

  @NonNull
  public final TextView L2;

  @NonNull
  public final TextView N2;

  @NonNull
  public final TextView O2;

  @NonNull
  public final TextView P2;

  @NonNull
  public final TextView Q2;

  @NonNull
  public final TextView R2;

  @NonNull
  public final TextView S2;

  @NonNull
  public final TextView T2;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View U2;

  @NonNull
  public final TextView V2;

  @NonNull
  public final TextView W2;

  @NonNull
  public final TextView Y2;

  @NonNull
  public final RecyclerView Z2;

  @NonNull
  public final TextView a3;

  @NonNull
  public final TextView b3;

  @NonNull
  public final RecyclerView c3;

  @NonNull
  public final TextView d3;

  @NonNull
  public final RecyclerView e3;

  @NonNull
  public final TextView f3;

  @NonNull
  public final TextView g3;

  @NonNull
  public final TextView h3;

  @NonNull
  public final LinearLayout i3;

  @NonNull
  public final TextView j3;

  @NonNull
  public final TextView l3;

  @NonNull
  public final RecyclerView m3;

  /**
   * Nineteen TextView parameters and four RecyclerView parameters are passed by position, so their
   * order must match the concrete subclass's call; a swap among same-typed ones compiles but
   * points a field at the wrong view.
   */
  protected HisSettlementStatementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView L2,
      TextView N2,
      TextView O2,
      TextView P2,
      TextView Q2,
      TextView R2,
      TextView S2,
      TextView T2,
      View U2,
      TextView V2,
      TextView W2,
      TextView Y2,
      RecyclerView Z2,
      TextView a3,
      TextView b3,
      RecyclerView c3,
      TextView d3,
      RecyclerView e3,
      TextView f3,
      TextView g3,
      TextView h3,
      LinearLayout i3,
      TextView j3,
      TextView l3,
      RecyclerView m3) {
    // ViewDataBinding must be constructed first; it keeps the root and sizes its observed-field
    // table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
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
    this.Y2 = Y2;
    this.Z2 = Z2;
    this.a3 = a3;
    this.b3 = b3;
    this.c3 = c3;
    this.d3 = d3;
    this.e3 = e3;
    this.f3 = f3;
    this.g3 = g3;
    this.h3 = h3;
    this.i3 = i3;
    this.j3 = j3;
    this.l3 = l3;
    this.m3 = m3;
  }

  @NonNull
  public static HisSettlementStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, via the deprecated two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HisSettlementStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout params for the
    // new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HisSettlementStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (HisSettlementStatementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_his_settlement_statement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HisSettlementStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HisSettlementStatementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_his_settlement_statement, null, false, component);
  }

  public static HisSettlementStatementBinding bind(@NonNull View view) {
    // Wraps an already inflated tree of this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HisSettlementStatementBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null; the deprecated overloads accept Object, so any component type can be
    // passed through.
    return (HisSettlementStatementBinding)ViewDataBinding.bind(component, view, R.layout.a_his_settlement_statement);
  }
}
