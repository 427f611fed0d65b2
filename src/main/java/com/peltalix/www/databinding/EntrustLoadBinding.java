/*
 * Gives typed access to the views of the entrust_load_rv_header layout. These are five
 * LinearLayouts named layout1 through layout5, a RecyclerView, and LinearLayouts named scrollView
 * and touchLayout. EntrustLoadRvHeaderBinding fills the protected constructor from its mapped view
 * array. The static methods resolve R.layout.entrust_load_rv_header through ViewDataBinding and
 * cast the result to this type.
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

public abstract class EntrustLoadBinding extends ViewDataBinding {

  /**
   * Numbering starts at layout1 here, unlike EntrustBinding, which also has a layout0. Slot 1 of
   * the subclass array maps to this field.
   */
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
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout scrollView;

  /**
   * Filled from slot 8, the last of the nine mapped slots.
   */
  @NonNull
  public final LinearLayout touchLayout;

  /**
   * Seven of the eight view parameters are LinearLayout, so their order is the only thing tying
   * each to its view. EntrustLoadRvHeaderBinding passes bindings[1] to bindings[8] in exactly this
   * order.
   */
  protected EntrustLoadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layout1,
      LinearLayout layout2,
      LinearLayout layout3,
      LinearLayout layout4,
      LinearLayout layout5,
      RecyclerView recyclerView,
      LinearLayout scrollView,
      LinearLayout touchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.touchLayout = touchLayout;
  }

  @NonNull
  public static EntrustLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EntrustLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EntrustLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (EntrustLoadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entrust_load_rv_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EntrustLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (EntrustLoadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entrust_load_rv_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from entrust_load_rv_header, using the default component.
   */
  public static EntrustLoadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EntrustLoadBinding bind(@NonNull View view, @Nullable Object component) {
    return (EntrustLoadBinding)ViewDataBinding.bind(component, view, R.layout.entrust_load_rv_header);
  }
}
