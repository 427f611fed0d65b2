/*
 * Exposes two TextViews and a SeekBar from the a_risk_notice layout and creates instances by
 * inflating that layout or wrapping an existing view. Component-free overloads use
 * DataBindingUtil's default component and forward to the deprecated variants, which make a single
 * ViewDataBinding call and cast the result to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class RiskNoticeSettingBinding extends ViewDataBinding {

  @NonNull
  public final TextView txtRiskNoticeSetting;

  @NonNull
  public final TextView txtCurrNoticeSetting;

  @NonNull
  public final SeekBar prSetting;

  /**
   * The two TextView parameters come first and share a type, so swapping them would compile while
   * exchanging txtRiskNoticeSetting and txtCurrNoticeSetting; the SeekBar comes last.
   */
  protected RiskNoticeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView txtRiskNoticeSetting,
      TextView txtCurrNoticeSetting,
      SeekBar prSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.txtRiskNoticeSetting = txtRiskNoticeSetting;
    this.txtCurrNoticeSetting = txtCurrNoticeSetting;
    this.prSetting = prSetting;
  }

  @NonNull
  public static RiskNoticeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RiskNoticeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RiskNoticeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RiskNoticeSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_risk_notice, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RiskNoticeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (RiskNoticeSettingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_risk_notice, null, false, component);
  }

  public static RiskNoticeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RiskNoticeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The a_risk_notice layout id tells the library which binding to build for the view.
    return (RiskNoticeSettingBinding)ViewDataBinding.bind(component, view, R.layout.a_risk_notice);
  }
}
