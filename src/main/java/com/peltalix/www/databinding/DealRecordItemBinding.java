/*
 * Exposes ten TextViews of the item_trade_details_his layout: contract code, date, time,
 * direction, exchange, fee, offset, price, trade code and volume. It inflates or binds that layout
 * through ViewDataBinding, and every static helper uses the one layout id. The protected
 * constructor only stores the views a subclass found.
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

public abstract class DealRecordItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView contractCodeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView directionText;

  @NonNull
  public final TextView exchangeText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView offsetText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView tradeCodeText;

  @NonNull
  public final TextView volumeText;

  /**
   * All ten parameters are TextView, so the compiler cannot catch a swapped argument. The subclass
   * must pass them in this declared order, which is alphabetical by field name.
   */
  protected DealRecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contractCodeText,
      TextView dateText,
      TextView directionText,
      TextView exchangeText,
      TextView feeText,
      TextView offsetText,
      TextView priceText,
      TextView timeText,
      TextView tradeCodeText,
      TextView volumeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contractCodeText = contractCodeText;
    this.dateText = dateText;
    this.directionText = directionText;
    this.exchangeText = exchangeText;
    this.feeText = feeText;
    this.offsetText = offsetText;
    this.priceText = priceText;
    this.timeText = timeText;
    this.tradeCodeText = tradeCodeText;
    this.volumeText = volumeText;
  }

  @NonNull
  public static DealRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DealRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component. With a non-null root and attachToRoot false, root
    // supplies the layout params but the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DealRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DealRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_details_his, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DealRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with root null and attachToRoot false, so the item view comes back detached and the
    // caller adds it to a parent.
    return (DealRecordItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_details_his, null, false, component);
  }

  public static DealRecordItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DealRecordItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DealRecordItemBinding)ViewDataBinding.bind(component, view, R.layout.item_trade_details_his);
  }
}
