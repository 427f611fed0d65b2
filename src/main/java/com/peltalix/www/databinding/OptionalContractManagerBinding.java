/*
 * Gives typed access to three views of the a_optional_cantract_manage layout: a plain View, an
 * ImageView and a LinearLayout. inflate creates the layout and bind adopts a view already built
 * from it. In both cases ViewDataBinding builds the concrete subclass, whose constructor fills the
 * three fields. The short overloads forward to the deprecated ones with DataBindingUtil's default
 * component.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class OptionalContractManagerBinding extends ViewDataBinding {

  @NonNull
  public final View M2;

  @NonNull
  public final ImageView N2;

  @NonNull
  public final LinearLayout O2;

  /**
   * Each field takes the argument at the same position. The subclass must keep that order, because
   * swapping the View and the LinearLayout would still pass the casts it performs.
   */
  protected OptionalContractManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View M2,
      ImageView N2,
      LinearLayout O2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.M2 = M2;
    this.N2 = N2;
    this.O2 = O2;
  }

  @NonNull
  public static OptionalContractManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionalContractManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This forwards to the four-argument form and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionalContractManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree. A non-null root with
    // attachToRoot true adds the new tree to root as well.
    return (OptionalContractManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_optional_cantract_manage, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OptionalContractManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (OptionalContractManagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_optional_cantract_manage, null, false, component);
  }

  public static OptionalContractManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionalContractManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding class, so view has to be the root of an
    // a_optional_cantract_manage tree.
    return (OptionalContractManagerBinding)ViewDataBinding.bind(component, view, R.layout.a_optional_cantract_manage);
  }
}
