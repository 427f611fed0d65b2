/*
 * Holds the header of R.layout.position_all_rv_header: a LinearLayout, eight plain views layout0
 * to layout7, and a RecyclerView. PositionAllRvHeaderBinding, below, extends this class and fills
 * these fields from its slot array. Static inflate and bind resolve the layout through
 * ViewDataBinding and cast the binding it returns to this type, so callers use the fields here
 * without knowing the subclass.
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

public abstract class PositionAllBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * layout0 through layout7 are typed only as View, so code that needs a narrower widget API must
   * cast them.
   */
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
  public final RecyclerView recyclerView;

  /**
   * Parameter order is the contract with PositionAllRvHeaderBinding, which passes slots 1 to 10 in
   * this order. Reordering these parameters without changing that class would pair fields with the
   * wrong views, and the casts there would catch this only when types differ.
   */
  protected PositionAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerLayout,
      View layout0,
      View layout1,
      View layout2,
      View layout3,
      View layout4,
      View layout5,
      View layout6,
      View layout7,
      RecyclerView recyclerView) {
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
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static PositionAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PositionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the header to root immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PositionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PositionAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.position_all_rv_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PositionAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the header's root layout params apply only once it is added to a
    // container.
    return (PositionAllBinding)ViewDataBinding.inflateInternal(inflater, R.layout.position_all_rv_header, null, false, component);
  }

  public static PositionAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PositionAllBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a header view that was already inflated, for example one created elsewhere, provided
    // it came from R.layout.position_all_rv_header.
    return (PositionAllBinding)ViewDataBinding.bind(component, view, R.layout.position_all_rv_header);
  }
}
