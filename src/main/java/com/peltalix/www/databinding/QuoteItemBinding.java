/*
 * Exposes the five TextViews of the item_trade_detail layout, named for time, price, last size,
 * change and status. Instances are built by inflating that layout or by wrapping an existing view.
 * Component-free overloads substitute DataBindingUtil's default component and delegate to the
 * deprecated variants, which call ViewDataBinding once and cast the result.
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

public abstract class QuoteItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView lastSizeText;

  @NonNull
  public final TextView changeText;

  @NonNull
  public final TextView statusText;

  /**
   * All five parameters are TextViews, so only their order ties each widget to its field; swapping
   * two of them would compile and put text in the wrong place.
   */
  protected QuoteItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView timeText,
      TextView priceText,
      TextView lastSizeText,
      TextView changeText,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timeText = timeText;
    this.priceText = priceText;
    this.lastSizeText = lastSizeText;
    this.changeText = changeText;
    this.statusText = statusText;
  }

  @NonNull
  public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (QuoteItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuoteItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (QuoteItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_detail, null, false, component);
  }

  public static QuoteItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuoteItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the library which binding to build for the view.
    return (QuoteItemBinding)ViewDataBinding.bind(component, view, R.layout.item_trade_detail);
  }
}
