/*
 * Binds the item_trade_log layout, exposing a detail container, twelve numbered detail TextViews
 * and the content, summary and time TextViews as public final fields. A row is filled by setting
 * text on these fields directly, with no binding variables involved. Inflation goes through
 * ViewDataBinding.inflateInternal with the item_trade_log id. Binding an existing view goes
 * through ViewDataBinding.bind with the same id. Each path returns the concrete subclass cast to
 * this type.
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

public abstract class TradeLogItemBinding extends ViewDataBinding {

  @NonNull
  public final View layoutDetail;

  @NonNull
  public final TextView tvContent;

  /**
   * tvDetail1 through tvDetail12 are separate fields rather than an array, so code that loops over
   * them has to list each one by name.
   */
  @NonNull
  public final TextView tvDetail1;

  @NonNull
  public final TextView tvDetail2;

  @NonNull
  public final TextView tvDetail3;

  @NonNull
  public final TextView tvDetail4;

  @NonNull
  public final TextView tvDetail5;

  @NonNull
  public final TextView tvDetail6;

  @NonNull
  public final TextView tvDetail7;

  @NonNull
  public final TextView tvDetail8;

  @NonNull
  public final TextView tvDetail9;

  @NonNull
  public final TextView tvDetail10;

  @NonNull
  public final TextView tvDetail11;

  @NonNull
  public final TextView tvDetail12;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  /**
   * The parameter order must match the order in which the concrete subclass passes the views it
   * found, or fields end up holding the wrong views.
   */
  protected TradeLogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutDetail,
      TextView tvContent,
      TextView tvDetail1,
      TextView tvDetail2,
      TextView tvDetail3,
      TextView tvDetail4,
      TextView tvDetail5,
      TextView tvDetail6,
      TextView tvDetail7,
      TextView tvDetail8,
      TextView tvDetail9,
      TextView tvDetail10,
      TextView tvDetail11,
      TextView tvDetail12,
      TextView tvSummary,
      TextView tvTime) {
    // _localFieldCount tells the parent how many observable fields the subclass watches for
    // changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutDetail = layoutDetail;
    this.tvContent = tvContent;
    this.tvDetail1 = tvDetail1;
    this.tvDetail2 = tvDetail2;
    this.tvDetail3 = tvDetail3;
    this.tvDetail4 = tvDetail4;
    this.tvDetail5 = tvDetail5;
    this.tvDetail6 = tvDetail6;
    this.tvDetail7 = tvDetail7;
    this.tvDetail8 = tvDetail8;
    this.tvDetail9 = tvDetail9;
    this.tvDetail10 = tvDetail10;
    this.tvDetail11 = tvDetail11;
    this.tvDetail12 = tvDetail12;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
  }

  @NonNull
  public static TradeLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the root's XML layout parameters are
    // ignored until a container adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TradeLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing attachToRoot true adds the row to root immediately, which a RecyclerView adapter
    // must avoid.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TradeLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the item_trade_log id; the cast relies on that layout
    // mapping to this binding type.
    return (TradeLogItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TradeLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TradeLogItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_trade_log, null, false, component);
  }

  public static TradeLogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TradeLogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only views inflated from item_trade_log yield a binding of this type.
    return (TradeLogItemBinding)ViewDataBinding.bind(component, view, R.layout.item_trade_log);
  }
}
