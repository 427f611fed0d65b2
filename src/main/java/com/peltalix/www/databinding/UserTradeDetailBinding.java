/*
 * Binds the user_trade_detail_rv_header layout, exposing seven numbered container Views, a
 * RecyclerView, a scroll container, a touch area and title and value TextViews as public final
 * fields. UserTradeDetailRvHeaderBinding is the concrete class that locates these views and passes
 * them to the constructor. The static inflate and bind methods all resolve against the
 * user_trade_detail_rv_header id and return that subclass cast to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class UserTradeDetailBinding extends ViewDataBinding {

  /**
   * layout0 through layout6 are plain Views, so any container-specific calls need a cast to the
   * actual view class.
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
  public final RecyclerView recyclerView;

  /**
   * Typed as View, so scroll-specific calls need a cast to the real container class.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * Also a plain View, so listeners such as touch or click listeners are attached through View
   * methods.
   */
  @NonNull
  public final View touchLayout;

  @NonNull
  public final TextView valueText;

  /**
   * The argument order is fixed: UserTradeDetailRvHeaderBinding passes bindings[1] through
   * bindings[12] in exactly this sequence, so reordering parameters here would swap the fields.
   */
  protected UserTradeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layout0,
      View layout1,
      View layout2,
      View layout3,
      View layout4,
      View layout5,
      View layout6,
      RecyclerView recyclerView,
      View scrollView,
      TextView titleText,
      View touchLayout,
      TextView valueText) {
    // _localFieldCount arrives as 0 from the subclass, because it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.layout0 = layout0;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layout4 = layout4;
    this.layout5 = layout5;
    this.layout6 = layout6;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.touchLayout = touchLayout;
    this.valueText = valueText;
  }

  @NonNull
  public static UserTradeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the header to root at once; when the header goes into a RecyclerView,
    // the adapter should pass false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (UserTradeDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_trade_detail_rv_header, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UserTradeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (UserTradeDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_trade_detail_rv_header, null, false, component);
  }

  public static UserTradeDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserTradeDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from user_trade_detail_rv_header gives a binding of this type.
    return (UserTradeDetailBinding)ViewDataBinding.bind(component, view, R.layout.user_trade_detail_rv_header);
  }
}
