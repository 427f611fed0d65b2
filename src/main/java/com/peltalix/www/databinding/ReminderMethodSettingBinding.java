/*
 * Exposes twelve views of the a_reminde_method_setting layout, arranged as four groups under the
 * prefixes wthb, cjhb, cdhb and jgyj. Each group pairs a RelativeLayout item with a Laba ImageView
 * and a Flash ImageView. Instances come from inflating the layout or wrapping an existing view;
 * overloads without a component argument fill in DataBindingUtil's default component and forward
 * to the deprecated variants, which make one ViewDataBinding call and cast the result.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ReminderMethodSettingBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout wthbItem;

  @NonNull
  public final ImageView wthbLaba;

  @NonNull
  public final ImageView wthbFlash;

  @NonNull
  public final RelativeLayout cjhbItem;

  @NonNull
  public final ImageView cjhbLaba;

  @NonNull
  public final ImageView cjhbFlash;

  @NonNull
  public final RelativeLayout cdhbItem;

  @NonNull
  public final ImageView cdhbLaba;

  @NonNull
  public final ImageView cdhbFlash;

  @NonNull
  public final RelativeLayout jgyjItem;

  @NonNull
  public final ImageView jgyjLaba;

  @NonNull
  public final ImageView jgyjFlash;

  /**
   * Parameters follow the groups in order, each as item, then Laba, then Flash. The two ImageViews
   * of a group share a type, so swapping them would compile but exchange the fields.
   */
  protected ReminderMethodSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout wthbItem,
      ImageView wthbLaba,
      ImageView wthbFlash,
      RelativeLayout cjhbItem,
      ImageView cjhbLaba,
      ImageView cjhbFlash,
      RelativeLayout cdhbItem,
      ImageView cdhbLaba,
      ImageView cdhbFlash,
      RelativeLayout jgyjItem,
      ImageView jgyjLaba,
      ImageView jgyjFlash) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wthbItem = wthbItem;
    this.wthbLaba = wthbLaba;
    this.wthbFlash = wthbFlash;
    this.cjhbItem = cjhbItem;
    this.cjhbLaba = cjhbLaba;
    this.cjhbFlash = cjhbFlash;
    this.cdhbItem = cdhbItem;
    this.cdhbLaba = cdhbLaba;
    this.cdhbFlash = cdhbFlash;
    this.jgyjItem = jgyjItem;
    this.jgyjLaba = jgyjLaba;
    this.jgyjFlash = jgyjFlash;
  }

  @NonNull
  public static ReminderMethodSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderMethodSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReminderMethodSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ReminderMethodSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_reminde_method_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReminderMethodSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ReminderMethodSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_reminde_method_setting, null, false, component);
  }

  public static ReminderMethodSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderMethodSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The fixed layout id tells the library which binding to build for the view.
    return (ReminderMethodSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_reminde_method_setting);
  }
}
