/*
 * Binds the f_position layout and exposes three PositionRv references, L2, recyclerView and rv,
 * each a separate constructor argument stored in a public final field. Inflating goes through
 * ViewDataBinding.inflateInternal and binding an existing view goes through ViewDataBinding.bind,
 * both with R.layout.f_position, and the result is cast to this type. The overloads without a
 * component argument use DataBindingUtil's default.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.peltalix.www.view.PositionRv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FragmentPositionSummaryBinding extends ViewDataBinding {

  /** The page's list (id rv), as Trade3000CancelFragment names it (the same view as rv). */
  @NonNull
  public final PositionRv L2;

  /** The page's list again, as AccountFragment names it (the same view as rv). */
  @NonNull
  public final PositionRv recyclerView;

  /** The page's list (positions, working orders, order status or deals, by the adapter set on it). */
  @NonNull
  public final PositionRv rv;

  /**
   * The three PositionRv parameters share a type, so their order must match the concrete
   * subclass's call; the compiler cannot catch a swap between L2, recyclerView and rv.
   */
  protected FragmentPositionSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PositionRv L2,
      PositionRv recyclerView,
      PositionRv rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.recyclerView = recyclerView;
    this.rv = rv;
  }

  @NonNull
  public static FragmentPositionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false via the two-argument overload, using the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPositionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // When root is non-null and attachToRoot is false, root only supplies layout params and the
    // view is returned unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPositionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentPositionSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_position, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPositionSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentPositionSummaryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_position, null, false, component);
  }

  public static FragmentPositionSummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPositionSummaryBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPositionSummaryBinding)ViewDataBinding.bind(component, view, R.layout.f_position);
  }
}
