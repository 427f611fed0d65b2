/*
 * Holds one final reference per view of the a_setting layout and creates instances by inflating
 * that layout or wrapping an existing view. The fields are filled once, in the constructor, from
 * arguments taken in declaration order. Overloads without a component argument supply
 * DataBindingUtil's default component and forward to the deprecated variants. As a result every
 * inflate path ends in ViewDataBinding.inflateInternal and every bind path ends in
 * ViewDataBinding.bind, each cast to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.peltalix.www.view.BackView;
import com.peltalix.www.view.SettingTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class SettingBinding extends ViewDataBinding {

  @NonNull
  public final BackView L2;

  @NonNull
  public final SettingTextView M2;

  @NonNull
  public final SettingTextView N2;

  @NonNull
  public final SettingTextView O2;

  @NonNull
  public final SettingTextView P2;

  @NonNull
  public final SettingTextView Q2;

  @NonNull
  public final SettingTextView R2;

  @NonNull
  public final SettingTextView S2;

  @NonNull
  public final SettingTextView T2;

  @NonNull
  public final View U2;

  @NonNull
  public final SettingTextView V2;

  @NonNull
  public final SettingTextView W2;

  @NonNull
  public final SettingTextView X2;

  @NonNull
  public final SettingTextView Y2;

  @NonNull
  public final SettingTextView Z2;

  @NonNull
  public final SettingTextView a3;

  @NonNull
  public final SettingTextView b3;

  @NonNull
  public final SettingTextView c3;

  @NonNull
  public final SettingTextView d3;

  @NonNull
  public final SettingTextView e3;

  @NonNull
  public final SettingTextView f3;

  @NonNull
  public final SettingTextView g3;

  @NonNull
  public final SettingTextView h3;

  @NonNull
  public final SettingTextView i3;

  @NonNull
  public final SettingTextView j3;

  @NonNull
  public final SettingTextView k3;

  @NonNull
  public final SettingTextView l3;

  @NonNull
  public final SettingTextView m3;

  @NonNull
  public final SettingTextView n3;

  @NonNull
  public final SettingTextView o3;

  @NonNull
  public final SettingTextView p3;

  @NonNull
  public final TextView q3;

  @NonNull
  public final SettingTextView r3;

  @NonNull
  public final SettingTextView s3;

  /**
   * Arguments are matched to fields purely by position, and most of them share the SettingTextView
   * type. Two swapped arguments of that type would compile and silently attach each field to the
   * other's view; only a swap across differing types is caught by the compiler. When adding or
   * removing a view, the parameter list, the field list and the assignments below must change
   * together and stay in the same order.
   */
  protected SettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackView L2,
      SettingTextView M2,
      SettingTextView N2,
      SettingTextView O2,
      SettingTextView P2,
      SettingTextView Q2,
      SettingTextView R2,
      SettingTextView S2,
      SettingTextView T2,
      View U2,
      SettingTextView V2,
      SettingTextView W2,
      SettingTextView X2,
      SettingTextView Y2,
      SettingTextView Z2,
      SettingTextView a3,
      SettingTextView b3,
      SettingTextView c3,
      SettingTextView d3,
      SettingTextView e3,
      SettingTextView f3,
      SettingTextView g3,
      SettingTextView h3,
      SettingTextView i3,
      SettingTextView j3,
      SettingTextView k3,
      SettingTextView l3,
      SettingTextView m3,
      SettingTextView n3,
      SettingTextView o3,
      SettingTextView p3,
      TextView q3,
      SettingTextView r3,
      SettingTextView s3) {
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
    this.k3 = k3;
    this.l3 = l3;
    this.m3 = m3;
    this.n3 = n3;
    this.o3 = o3;
    this.p3 = p3;
    this.q3 = q3;
    this.r3 = r3;
    this.s3 = s3;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with a null parent and attachToRoot false, so the
    // returned root belongs to no hierarchy until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters for it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_setting, null, false, component);
  }

  public static SettingBinding bind(@NonNull View view) {
    // Wraps a view that already exists rather than inflating a new one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The a_setting layout id tells the library which binding to build for the view.
    return (SettingBinding)ViewDataBinding.bind(component, view, R.layout.a_setting);
  }
}
