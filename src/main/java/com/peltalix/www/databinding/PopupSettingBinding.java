/*
 * Exposes the views of R.layout.pop_draw_line_setting as final fields: the close icon, the
 * hide-all and show-all text views, and six SettingTextView rows. Callers get an instance from
 * inflate, which builds a fresh view tree, or from bind, which wraps a tree already inflated from
 * that layout. The short overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones, and only those call ViewDataBinding. No state is held beyond the view
 * references set once in the constructor.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.peltalix.www.view.SettingTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class PopupSettingBinding extends ViewDataBinding {

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvHideAll;

  @NonNull
  public final TextView tvShowAll;

  @NonNull
  public final SettingTextView stChartLine;

  @NonNull
  public final SettingTextView stChooseLine;

  @NonNull
  public final SettingTextView stStopProfitLossLine;

  @NonNull
  public final SettingTextView stPositionLine;

  @NonNull
  public final SettingTextView stChartWarningLine;

  @NonNull
  public final SettingTextView stRegisLine;

  /**
   * Argument order must match the order in which the resolving subclass passes views. All six rows
   * share the SettingTextView type, so swapping two of them would still compile but would wire
   * each field to the wrong row.
   */
  protected PopupSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      TextView tvHideAll,
      TextView tvShowAll,
      SettingTextView stChartLine,
      SettingTextView stChooseLine,
      SettingTextView stStopProfitLossLine,
      SettingTextView stPositionLine,
      SettingTextView stChartWarningLine,
      SettingTextView stRegisLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvHideAll = tvHideAll;
    this.tvShowAll = tvShowAll;
    this.stChartLine = stChartLine;
    this.stChooseLine = stChooseLine;
    this.stStopProfitLossLine = stStopProfitLossLine;
    this.stPositionLine = stPositionLine;
    this.stChartWarningLine = stChartWarningLine;
    this.stRegisLine = stRegisLine;
  }

  @NonNull
  public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the returned view is not added to root and the caller must add it
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PopupSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_draw_line_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so layout params on the layout's root element take effect only once
    // the view is added to a parent.
    return (PopupSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_draw_line_setting, null, false, component);
  }

  public static PopupSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding found for the view's layout id is not a
    // PopupSettingBinding.
    return (PopupSettingBinding)ViewDataBinding.bind(component, view, R.layout.pop_draw_line_setting);
  }
}
