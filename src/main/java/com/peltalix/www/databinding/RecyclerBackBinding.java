/*
 * Abstract binding type for the a_add_kline_period layout. It exposes a BackView, a
 * RelativeLayout, a RecyclerView and a title TextView as public final fields. A subclass fills the
 * fields through the constructor. Callers obtain an instance through the inflate or bind
 * overloads, which use the default data binding component unless one is passed and cast the result
 * of ViewDataBinding.inflateInternal or ViewDataBinding.bind to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalix.www.R;
import com.peltalix.www.view.BackView;

public abstract class RecyclerBackBinding extends ViewDataBinding {

  @NonNull
  public final BackView backView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters run backView, relativeLayout, recyclerView, titleText, which differs from the field
   * declaration order, so subclasses must pass views in this parameter order.
   */
  protected RecyclerBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackView backView, RelativeLayout relativeLayout, RecyclerView recyclerView,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.relativeLayout = relativeLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static RecyclerBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component and defers to the overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecyclerBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates a_add_kline_period under root, optionally attaching it. The cast fails with
    // ClassCastException if the created binding is not a RecyclerBackBinding.
    return (RecyclerBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_add_kline_period, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RecyclerBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return (RecyclerBackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_add_kline_period, null, false, component);
  }

  public static RecyclerBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerBackBinding bind(@NonNull View view, @Nullable Object component) {
    // Creates the binding for a view already inflated from a_add_kline_period.
    return (RecyclerBackBinding)ViewDataBinding.bind(component, view, R.layout.a_add_kline_period);
  }
}
