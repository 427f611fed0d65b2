/*
 * Holds typed references to the back control, the title and three price option text views of the
 * a_choose_price_setting layout. It also offers static ways to inflate that layout or bind an
 * existing view of it. Every overload ends in either ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id, and the shorter ones only supply the default
 * binding component.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.peltalix.www.view.BackView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ChoosePriceSettingBinding extends ViewDataBinding {

  @NonNull
  public final BackView backView;

  @NonNull
  public final TextView priceSettingOne;

  @NonNull
  public final TextView priceSettingTwo;

  @NonNull
  public final TextView priceSettingZero;

  @NonNull
  public final TextView titleText;

  /**
   * Stores the views that a subclass found after inflation. The super call has to come first,
   * because ViewDataBinding sets up the root view and the observed-field count there.
   */
  protected ChoosePriceSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackView backView,
      TextView priceSettingOne,
      TextView priceSettingTwo,
      TextView priceSettingZero,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.priceSettingOne = priceSettingOne;
    this.priceSettingTwo = priceSettingTwo;
    this.priceSettingZero = priceSettingZero;
    this.titleText = titleText;
  }

  @NonNull
  public static ChoosePriceSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChoosePriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the deprecated four-argument form, so changing the layout id there changes it
    // for this form as well.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChoosePriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ChoosePriceSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_choose_price_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChoosePriceSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Behaves like the four-argument form with root null and attachToRoot false. The returned root
    // view has no parent and gets no layout params from one.
    return (ChoosePriceSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_choose_price_setting, null, false, component);
  }

  public static ChoosePriceSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChoosePriceSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChoosePriceSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_choose_price_setting);
  }
}
