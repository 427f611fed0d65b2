/*
 * Abstract binding for the trade_details_rv_header layout with twelve view handles: a header view,
 * ten views layout0 through layout9, and a RecyclerView. TradeDetailsRvHeaderBinding extends it
 * and supplies these fields from view-id slots. All static factories use this layout id. The
 * inflate overloads go to ViewDataBinding.inflateInternal and the bind overloads go to
 * ViewDataBinding.bind. The short forms add DataBindingUtil's default component.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class TradeDetailsBinding extends ViewDataBinding {

  @NonNull
  public final View headerLayout;

  @NonNull
  public final View layout0;

  @NonNull
  public final View layout1;

  @NonNull
  public final View layout2;

  @NonNull
  public final View layout3;

  @NonNull
  public final View layout4;

  @NonNull
  public final View layout5;

  @NonNull
  public final View layout6;

  @NonNull
  public final View layout7;

  @NonNull
  public final View layout8;

  @NonNull
  public final View layout9;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Eleven consecutive parameters, headerLayout and layout0 through layout9, are all plain View.
   * The order alone decides which field receives which view, and a shifted call would still
   * compile.
   */
  protected TradeDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout,
      View layout0,
      View layout1,
      View layout2,
      View layout3,
      View layout4,
      View layout5,
      View layout6,
      View layout7,
      View layout8,
      View layout9,
      RecyclerView recyclerView) {
    // The superclass has to be built before the fields, as the Java constructor rules require.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static TradeDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TradeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component. A null root means no parent is used for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TradeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast requires the library's binding for trade_details_rv_header to be a
    // TradeDetailsBinding subclass.
    return (TradeDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.trade_details_rv_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TradeDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TradeDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.trade_details_rv_header, null, false, component);
  }

  public static TradeDetailsBinding bind(@NonNull View view) {
    // Binds an existing view from trade_details_rv_header rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TradeDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    return (TradeDetailsBinding)ViewDataBinding.bind(component, view, R.layout.trade_details_rv_header);
  }
}
