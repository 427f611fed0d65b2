/*
 * Exposes sixteen TextViews of the f_pankou layout as public final fields set once in the
 * constructor; this class declares no variables or binding logic of its own. Inflation goes
 * through ViewDataBinding.inflateInternal and binding of an existing view through
 * ViewDataBinding.bind, both with R.layout.f_pankou and a cast to this type. The overloads without
 * a component argument supply DataBindingUtil's default.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class FragmentFuturesQuoteBinding extends ViewDataBinding {

  @NonNull
  public final TextView buyPrice;

  @NonNull
  public final TextView buySize;

  @NonNull
  public final TextView chg;

  @NonNull
  public final TextView dt;

  @NonNull
  public final TextView high;

  @NonNull
  public final TextView lastSize;

  @NonNull
  public final TextView latestPrice;

  @NonNull
  public final TextView low;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView preClose;

  @NonNull
  public final TextView preSettle;

  @NonNull
  public final TextView sellPrice;

  @NonNull
  public final TextView sellSize;

  @NonNull
  public final TextView totalVolume;

  @NonNull
  public final TextView turnover;

  @NonNull
  public final TextView zt;

  /**
   * All sixteen parameters are TextViews, so the compiler cannot catch a swap between them; the
   * order must match the concrete subclass's call, or for example high and low would each point at
   * the other's view.
   */
  protected FragmentFuturesQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyPrice,
      TextView buySize,
      TextView chg,
      TextView dt,
      TextView high,
      TextView lastSize,
      TextView latestPrice,
      TextView low,
      TextView open,
      TextView preClose,
      TextView preSettle,
      TextView sellPrice,
      TextView sellSize,
      TextView totalVolume,
      TextView turnover,
      TextView zt) {
    // Runs before the field assignments, as Java requires; ViewDataBinding records the root and
    // sizes its observer table from _localFieldCount here.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyPrice = buyPrice;
    this.buySize = buySize;
    this.chg = chg;
    this.dt = dt;
    this.high = high;
    this.lastSize = lastSize;
    this.latestPrice = latestPrice;
    this.low = low;
    this.open = open;
    this.preClose = preClose;
    this.preSettle = preSettle;
    this.sellPrice = sellPrice;
    this.sellSize = sellSize;
    this.totalVolume = totalVolume;
    this.turnover = turnover;
    this.zt = zt;
  }

  @NonNull
  public static FragmentFuturesQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFuturesQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuturesQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FragmentFuturesQuoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_pankou, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFuturesQuoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with parent null and attachToRoot false, so the returned root view has no
    // parent.
    return (FragmentFuturesQuoteBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_pankou, null, false, component);
  }

  public static FragmentFuturesQuoteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuturesQuoteBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null; the no-component overload passes DataBindingUtil's default, which is
    // null unless one was set.
    return (FragmentFuturesQuoteBinding)ViewDataBinding.bind(component, view, R.layout.f_pankou);
  }
}
