/*
 * Exposes a title TextView and two RadioGroups, named for sound and vibration switches, from the
 * a_reminder_setting layout. Instances are created by inflating that layout or wrapping an
 * existing view. Overloads without a component argument supply DataBindingUtil's default component
 * and delegate to the deprecated variants, which call ViewDataBinding once and cast the result.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ReminderSettingBinding extends ViewDataBinding {

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RadioGroup soundSwitchLayout;

  @NonNull
  public final RadioGroup vibrateSwitchLayout;

  /**
   * The two RadioGroup parameters share a type, so their order alone decides which field receives
   * which group.
   */
  protected ReminderSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText,
      RadioGroup soundSwitchLayout,
      RadioGroup vibrateSwitchLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.soundSwitchLayout = soundSwitchLayout;
    this.vibrateSwitchLayout = vibrateSwitchLayout;
  }

  @NonNull
  public static ReminderSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not yet part of
    // any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReminderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReminderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ReminderSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_reminder_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ReminderSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ReminderSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_reminder_setting, null, false, component);
  }

  public static ReminderSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReminderSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding uses the a_reminder_setting layout id to pick the binding built for the view.
    return (ReminderSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_reminder_setting);
  }
}
