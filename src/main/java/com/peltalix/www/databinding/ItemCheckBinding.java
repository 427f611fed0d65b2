/*
 * Abstract binding type for the item_stop_profit_loss_right layout. It holds a CheckBox, a
 * SkinCompatTextView and three TextViews as public final fields, set once by a subclass through
 * the constructor. Each inflate overload ends in ViewDataBinding.inflateInternal with that layout,
 * and each bind overload ends in ViewDataBinding.bind; both results are cast to this type.
 * Overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

import skin.support.widget.SkinCompatTextView;

public abstract class ItemCheckBinding extends ViewDataBinding {

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  /**
   * Comes from the skin support library, unlike the plain TextView fields.
   */
  @NonNull
  public final SkinCompatTextView skinText;

  @NonNull
  public final TextView thirdText;

  /**
   * Subclasses pass views already cast from their bindings array. _localFieldCount is forwarded to
   * ViewDataBinding as the number of observable fields it tracks.
   */
  protected ItemCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView firstText, TextView secondText, SkinCompatTextView skinText,
      TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.firstText = firstText;
    this.secondText = secondText;
    this.skinText = skinText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent: the component overload passes a null root and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding created for this layout is not an
    // ItemCheckBinding.
    return (ItemCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_stop_profit_loss_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemCheckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_stop_profit_loss_right, null, false, component);
  }

  public static ItemCheckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was inflated elsewhere; the layout id tells ViewDataBinding which binding
    // class to create.
    return (ItemCheckBinding)ViewDataBinding.bind(component, view, R.layout.item_stop_profit_loss_right);
  }
}
