/*
 * Holds the three TextViews of the item_rate layout, for a currency name, a currency and a rate,
 * and creates instances by inflating that layout or wrapping an existing view. Overloads without a
 * component argument use DataBindingUtil's default component and forward to the deprecated
 * variants, which make one ViewDataBinding call and cast the result.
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

public abstract class RateItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView currencyNameText;

  @NonNull
  public final TextView currencyText;

  @NonNull
  public final TextView rateText;

  /**
   * Arguments are assigned by position, and since all three are TextViews, a different order would
   * compile yet mix up the fields.
   */
  protected RateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView currencyNameText,
      TextView currencyText,
      TextView rateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyNameText = currencyNameText;
    this.currencyText = currencyText;
    this.rateText = rateText;
  }

  @NonNull
  public static RateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving the returned root for the caller to
    // place.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rate, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (RateItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_rate, null, false, component);
  }

  public static RateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Fixing the layout id to item_rate is what ties a bound view to this binding type.
    return (RateItemBinding)ViewDataBinding.bind(component, view, R.layout.item_rate);
  }
}
