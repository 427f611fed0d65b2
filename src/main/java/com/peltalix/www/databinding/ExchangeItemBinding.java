/*
 * Gives typed access to the six views of the item_market layout: a RelativeLayout named
 * rootLayout, one plain TextView and four SkinCompatTextView fields. The static inflate and bind
 * methods resolve R.layout.item_market through ViewDataBinding and cast the result to this type.
 * When no component is given, they supply DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import skin.support.widget.SkinCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ExchangeItemBinding extends ViewDataBinding {

  /**
   * Four of the five text fields are declared as SkinCompatTextView, while O2 is a plain TextView.
   * Methods that exist only on that subclass are therefore reachable on the other four fields
   * only.
   */
  @NonNull
  public final SkinCompatTextView L2;

  @NonNull
  public final SkinCompatTextView M2;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView O2;

  @NonNull
  public final SkinCompatTextView P2;

  @NonNull
  public final SkinCompatTextView Q2;

  /**
   * Parameters mix SkinCompatTextView, RelativeLayout and TextView in a fixed order. Passing views
   * in another order either fails to compile or, among the four SkinCompatTextView slots, silently
   * swaps fields.
   */
  protected ExchangeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkinCompatTextView L2,
      SkinCompatTextView M2,
      RelativeLayout rootLayout,
      TextView O2,
      SkinCompatTextView P2,
      SkinCompatTextView Q2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    this.M2 = M2;
    this.rootLayout = rootLayout;
    this.O2 = O2;
    this.P2 = P2;
    this.Q2 = Q2;
  }

  @NonNull
  public static ExchangeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExchangeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // A non-null root with attachToRoot false only supplies layout params; with true, the inflated
    // view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExchangeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ExchangeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_market, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ExchangeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller receives a detached root.
    return (ExchangeItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_market, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_market, using the default component.
   */
  public static ExchangeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExchangeItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ExchangeItemBinding)ViewDataBinding.bind(component, view, R.layout.item_market);
  }
}
