/*
 * Holds the views of the pop_draw_limit_order layout: two LinearLayout containers, ten key text
 * views tvKey0 to tvKey9, and delete, hide-keyboard, plus, minus and volume views. It also holds
 * buy, sell, draw, modify and submit text views. The class has no input logic. Its static inflate
 * and bind helpers create or attach the layout through ViewDataBinding with one layout id, and a
 * subclass passes the found views to the protected constructor, which stores each one in a final
 * field.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class DrawOrderBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout llKeyboard;

  @NonNull
  public final LinearLayout llVolume;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDraw;

  @NonNull
  public final TextView tvHideKeyboard;

  /**
   * tvKey0 to tvKey9 are separate fields, not an array, so code that handles every key has to name
   * all ten.
   */
  @NonNull
  public final TextView tvKey0;

  @NonNull
  public final TextView tvKey1;

  @NonNull
  public final TextView tvKey2;

  @NonNull
  public final TextView tvKey3;

  @NonNull
  public final TextView tvKey4;

  @NonNull
  public final TextView tvKey5;

  @NonNull
  public final TextView tvKey6;

  @NonNull
  public final TextView tvKey7;

  @NonNull
  public final TextView tvKey8;

  @NonNull
  public final TextView tvKey9;

  @NonNull
  public final TextView tvMinus;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvPlus;

  @NonNull
  public final TextView tvSell;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvVolume;

  /**
   * The twenty-two parameters are stored in declared order: two LinearLayouts, then twenty
   * TextViews in alphabetical order by field name. A subclass that passed the views in another
   * order would bind the wrong TextView with no compile error.
   */
  protected DrawOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llKeyboard,
      LinearLayout llVolume,
      TextView tvBuy,
      TextView tvDelete,
      TextView tvDraw,
      TextView tvHideKeyboard,
      TextView tvKey0,
      TextView tvKey1,
      TextView tvKey2,
      TextView tvKey3,
      TextView tvKey4,
      TextView tvKey5,
      TextView tvKey6,
      TextView tvKey7,
      TextView tvKey8,
      TextView tvKey9,
      TextView tvMinus,
      TextView tvModify,
      TextView tvPlus,
      TextView tvSell,
      TextView tvSubmit,
      TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llKeyboard = llKeyboard;
    this.llVolume = llVolume;
    this.tvBuy = tvBuy;
    this.tvDelete = tvDelete;
    this.tvDraw = tvDraw;
    this.tvHideKeyboard = tvHideKeyboard;
    this.tvKey0 = tvKey0;
    this.tvKey1 = tvKey1;
    this.tvKey2 = tvKey2;
    this.tvKey3 = tvKey3;
    this.tvKey4 = tvKey4;
    this.tvKey5 = tvKey5;
    this.tvKey6 = tvKey6;
    this.tvKey7 = tvKey7;
    this.tvKey8 = tvKey8;
    this.tvKey9 = tvKey9;
    this.tvMinus = tvMinus;
    this.tvModify = tvModify;
    this.tvPlus = tvPlus;
    this.tvSell = tvSell;
    this.tvSubmit = tvSubmit;
    this.tvVolume = tvVolume;
  }

  @NonNull
  public static DrawOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component. When root is given, attachToRoot decides whether the inflated
    // view is added to root or only takes its layout params from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DrawOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_draw_limit_order, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DrawOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Leaves the inflated view detached from any parent, so the caller has to place it.
    return (DrawOrderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_draw_limit_order, null, false, component);
  }

  public static DrawOrderBinding bind(@NonNull View view) {
    // Binds an existing pop_draw_limit_order view with the default component and casts the result
    // to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawOrderBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawOrderBinding)ViewDataBinding.bind(component, view, R.layout.pop_draw_limit_order);
  }
}
