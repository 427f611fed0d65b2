/*
 * Binds the a_change_stop_profit_loss form, exposing display TextViews, volume and trigger-price
 * EditTexts, two RadioGroups and a confirm TextView. Three container views are also exposed so
 * that sections can be shown or hidden. A caller obtains an instance from a static factory and
 * fills the display texts. It then reads the inputs and radio selections when confirm is tapped.
 * Overloads without a component add DataBindingUtil's default component and delegate. The
 * delegates call ViewDataBinding with this layout id.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ChangeStopProfitLossBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvDirectionTag;

  @NonNull
  public final TextView tvLatestPrice;

  @NonNull
  public final TextView tvTriggerTypeTitle;

  /**
   * Held as a plain View; a caller can toggle its visibility to show or hide the volume section as
   * a unit.
   */
  @NonNull
  public final View layoutVolume;

  @NonNull
  public final EditText etVolume;

  @NonNull
  public final EditText etTriggerPrice;

  /**
   * RadioGroup.getCheckedRadioButtonId() returns -1 when no button is checked, so a reader of this
   * group must handle that case.
   */
  @NonNull
  public final RadioGroup rgTimeCondition;

  @NonNull
  public final TextView tvTimeConditionFirst;

  @NonNull
  public final TextView tvTimeConditionSecond;

  /**
   * The title and option sections are separate Views, so hiding one does not hide the other; both
   * must be toggled together when the option is removed.
   */
  @NonNull
  public final View layoutFloatLossTitle;

  @NonNull
  public final View layoutFloatLossOption;

  /**
   * Like rgTimeCondition, this group reports -1 from getCheckedRadioButtonId() when nothing is
   * selected.
   */
  @NonNull
  public final RadioGroup rgFloatLoss;

  @NonNull
  public final TextView tvFloatLoss;

  @NonNull
  public final TextView tvFloatLossTip;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Seventeen views arrive positionally, ten of them TextView, three plain View, two EditText and
   * two RadioGroup. Same-typed arguments in the wrong order would compile, so each value must
   * reach the field of the same name.
   */
  protected ChangeStopProfitLossBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContractName,
      TextView tvDirection,
      TextView tvDirectionTag,
      TextView tvLatestPrice,
      TextView tvTriggerTypeTitle,
      View layoutVolume,
      EditText etVolume,
      EditText etTriggerPrice,
      RadioGroup rgTimeCondition,
      TextView tvTimeConditionFirst,
      TextView tvTimeConditionSecond,
      View layoutFloatLossTitle,
      View layoutFloatLossOption,
      RadioGroup rgFloatLoss,
      TextView tvFloatLoss,
      TextView tvFloatLossTip,
      TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContractName = tvContractName;
    this.tvDirection = tvDirection;
    this.tvDirectionTag = tvDirectionTag;
    this.tvLatestPrice = tvLatestPrice;
    this.tvTriggerTypeTitle = tvTriggerTypeTitle;
    this.layoutVolume = layoutVolume;
    this.etVolume = etVolume;
    this.etTriggerPrice = etTriggerPrice;
    this.rgTimeCondition = rgTimeCondition;
    this.tvTimeConditionFirst = tvTimeConditionFirst;
    this.tvTimeConditionSecond = tvTimeConditionSecond;
    this.layoutFloatLossTitle = layoutFloatLossTitle;
    this.layoutFloatLossOption = layoutFloatLossOption;
    this.rgFloatLoss = rgFloatLoss;
    this.tvFloatLoss = tvFloatLoss;
    this.tvFloatLossTip = tvFloatLossTip;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static ChangeStopProfitLossBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangeStopProfitLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChangeStopProfitLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding registered for R.layout.a_change_stop_profit_loss being of
    // this type; a different type raises ClassCastException.
    return (ChangeStopProfitLossBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_change_stop_profit_loss, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChangeStopProfitLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ChangeStopProfitLossBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_change_stop_profit_loss, null, false, component);
  }

  public static ChangeStopProfitLossBinding bind(@NonNull View view) {
    // Binds to an existing tree of this layout with the default component; the seventeen fields
    // then reference views in that tree, and none are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChangeStopProfitLossBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChangeStopProfitLossBinding)ViewDataBinding.bind(component, view, R.layout.a_change_stop_profit_loss);
  }
}
