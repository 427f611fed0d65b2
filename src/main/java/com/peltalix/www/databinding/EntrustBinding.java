/*
 * Gives typed access to the views of the entrust_rv_header layout. These are checkLayout, ten
 * LinearLayouts named layout0 through layout9, a RecyclerView, and a LinearLayout named
 * scrollView. EntrustRvHeaderBinding fills the protected constructor from its mapped view array.
 * The static methods resolve R.layout.entrust_rv_header through ViewDataBinding and cast the
 * result to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class EntrustBinding extends ViewDataBinding {

  /**
   * Kept apart from the numbered layouts; EntrustRvHeaderBinding fills it from slot 1 of its
   * bindings array.
   */
  @NonNull
  public final LinearLayout checkLayout;

  /**
   * layout0 through layout9 arrive in numeric order from slots 2 to 11, so layout0 comes from slot
   * 2 and layout9 from slot 11. Renumbering them means changing the id table in
   * EntrustRvHeaderBinding to match.
   */
  @NonNull
  public final LinearLayout layout0;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final LinearLayout layout9;

  /**
   * Filled from slot 12. It needs an adapter and a layout manager set by the caller before any
   * rows appear.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scrollView;

  /**
   * Argument order alone ties each field to its view: EntrustRvHeaderBinding passes bindings[1]
   * through bindings[13] positionally. Twelve of the thirteen view parameters are LinearLayout, so
   * swapping two of them still compiles but binds the wrong view.
   */
  protected EntrustBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkLayout,
      LinearLayout layout0,
      LinearLayout layout1,
      LinearLayout layout2,
      LinearLayout layout3,
      LinearLayout layout4,
      LinearLayout layout5,
      LinearLayout layout6,
      LinearLayout layout7,
      LinearLayout layout8,
      LinearLayout layout9,
      RecyclerView recyclerView,
      LinearLayout scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkLayout = checkLayout;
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
    this.scrollView = scrollView;
  }

  @NonNull
  public static EntrustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, a non-null root only provides layout params, and the caller must add
   * the returned view itself.
   */
  @NonNull
  public static EntrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EntrustBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entrust_rv_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EntrustBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (EntrustBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entrust_rv_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from entrust_rv_header, using the default component.
   */
  public static EntrustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntrustBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntrustBinding)ViewDataBinding.bind(component, view, R.layout.entrust_rv_header);
  }
}
