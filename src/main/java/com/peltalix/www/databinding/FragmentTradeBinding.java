/*
 * Exposes the views of the f_order layout as thirty-five public final fields, each assigned once
 * by the constructor: one ViewPager2, one EditText, nine LinearLayouts and twenty-four TextViews.
 * Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload in
 * ViewDataBinding.bind, both with R.layout.f_order. The overloads without a component argument
 * supply DataBindingUtil's default component. The class declares no variables or binding logic of
 * its own.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FragmentTradeBinding extends ViewDataBinding {

  @NonNull
  public final ViewPager2 A3;

  @NonNull
  public final TextView B3;

  @NonNull
  public final TextView L2;

  @NonNull
  public final TextView M2;

  @NonNull
  public final LinearLayout N2;

  @NonNull
  public final TextView P2;

  @NonNull
  public final TextView Q2;

  @NonNull
  public final LinearLayout R2;

  @NonNull
  public final TextView S2;

  @NonNull
  public final LinearLayout T2;

  @NonNull
  public final TextView U2;

  @NonNull
  public final TextView V2;

  @NonNull
  public final TextView W2;

  @NonNull
  public final TextView X2;

  @NonNull
  public final TextView Y2;

  @NonNull
  public final TextView Z2;

  @NonNull
  public final TextView a3;

  @NonNull
  public final TextView e3;

  @NonNull
  public final TextView f3;

  @NonNull
  public final TextView g3;

  @NonNull
  public final LinearLayout h3;

  @NonNull
  public final TextView i3;

  @NonNull
  public final EditText j3;

  @NonNull
  public final LinearLayout k3;

  @NonNull
  public final TextView l3;

  @NonNull
  public final LinearLayout m3;

  @NonNull
  public final TextView n3;

  @NonNull
  public final TextView o3;

  @NonNull
  public final LinearLayout p3;

  @NonNull
  public final TextView q3;

  @NonNull
  public final TextView r3;

  @NonNull
  public final LinearLayout s3;

  @NonNull
  public final TextView u3;

  @NonNull
  public final TextView v3;

  @NonNull
  public final LinearLayout w3;

  /**
   * Thirty-five views arrive by position and twenty-four of them are TextViews, so the order here
   * must match the concrete subclass's call exactly; swapping two TextView arguments compiles but
   * makes, say, L2 point at M2's view.
   */
  protected FragmentTradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 A3,
      TextView B3,
      TextView L2,
      TextView M2,
      LinearLayout N2,
      TextView P2,
      TextView Q2,
      LinearLayout R2,
      TextView S2,
      LinearLayout T2,
      TextView U2,
      TextView V2,
      TextView W2,
      TextView X2,
      TextView Y2,
      TextView Z2,
      TextView a3,
      TextView e3,
      TextView f3,
      TextView g3,
      LinearLayout h3,
      TextView i3,
      EditText j3,
      LinearLayout k3,
      TextView l3,
      LinearLayout m3,
      TextView n3,
      TextView o3,
      LinearLayout p3,
      TextView q3,
      TextView r3,
      LinearLayout s3,
      TextView u3,
      TextView v3,
      LinearLayout w3) {
    // The super call comes first, as Java requires; ViewDataBinding stores the root and sizes its
    // observer table from _localFieldCount before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.A3 = A3;
    this.B3 = B3;
    this.L2 = L2;
    this.M2 = M2;
    this.N2 = N2;
    this.P2 = P2;
    this.Q2 = Q2;
    this.R2 = R2;
    this.S2 = S2;
    this.T2 = T2;
    this.U2 = U2;
    this.V2 = V2;
    this.W2 = W2;
    this.X2 = X2;
    this.Y2 = Y2;
    this.Z2 = Z2;
    this.a3 = a3;
    this.e3 = e3;
    this.f3 = f3;
    this.g3 = g3;
    this.h3 = h3;
    this.i3 = i3;
    this.j3 = j3;
    this.k3 = k3;
    this.l3 = l3;
    this.m3 = m3;
    this.n3 = n3;
    this.o3 = o3;
    this.p3 = p3;
    this.q3 = q3;
    this.r3 = r3;
    this.s3 = s3;
    this.u3 = u3;
    this.v3 = v3;
    this.w3 = w3;
  }

  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload, which inflates with parent null and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params; with
    // attachToRoot true the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentTradeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTradeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentTradeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_order, null, false, component);
  }

  public static FragmentTradeBinding bind(@NonNull View view) {
    // Binds a view already inflated from f_order rather than making a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTradeBinding bind(@NonNull View view, @Nullable Object component) {
    // component is typed Object and may be null; DataBindingUtil's default is null unless one was
    // registered.
    return (FragmentTradeBinding)ViewDataBinding.bind(component, view, R.layout.f_order);
  }
}
