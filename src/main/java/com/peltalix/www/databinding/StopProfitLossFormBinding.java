/*
 * Abstract binding for the f_add_stop_profit_loss form layout. It gives typed handles to the
 * form's labels, three tab views, the trigger-price, floating-loss and volume inputs, two radio
 * groups, a floating-loss block with its tip, and a confirm button. The fields are filled once by
 * the subclass constructor and never reassigned. Creation goes through the same four inflate
 * overloads and two bind overloads as the sibling bindings. All of them are keyed to the one
 * layout id, and the short forms default the component through DataBindingUtil.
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

/** Stop-profit / stop-loss entry form of a position (HomeFragment, layout f_add_stop_profit_loss). */
public abstract class StopProfitLossFormBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContractName;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvLatestPrice;

  @NonNull
  public final TextView tvTriggerTypeTitle;

  @NonNull
  public final View firstTab;

  @NonNull
  public final EditText triggerPriceInput;

  @NonNull
  public final View layoutFloatLoss;

  @NonNull
  public final TextView tvFloatLossTip;

  @NonNull
  public final RadioGroup rgFloatLoss;

  @NonNull
  public final View secondTab;

  @NonNull
  public final EditText floatLossInput;

  /** The floating stop-loss input again, as TradeOrderCoroutine names it (the same view as floatLossInput). */
  @NonNull
  public final TextView floatLoss;

  @NonNull
  public final View thirdTab;

  @NonNull
  public final EditText volumeInput;

  @NonNull
  public final RadioGroup rgTimeCondition;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Arguments are positional, and the subclass must pass the views in exactly this order. Several
   * neighbours share a type, such as the four TextViews tvContractName through tvTriggerTypeTitle,
   * so a reordered call would still compile but would point fields at the wrong views.
   */
  protected StopProfitLossFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContractName,
      TextView tvDirection,
      TextView tvLatestPrice,
      TextView tvTriggerTypeTitle,
      View firstTab,
      EditText triggerPriceInput,
      View layoutFloatLoss,
      TextView tvFloatLossTip,
      RadioGroup rgFloatLoss,
      View secondTab,
      EditText floatLossInput,
      TextView floatLoss,
      View thirdTab,
      EditText volumeInput,
      RadioGroup rgTimeCondition,
      TextView btnConfirm) {
    // The superclass is set up first, before any field is assigned, as Java requires for a super
    // call.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContractName = tvContractName;
    this.tvDirection = tvDirection;
    this.tvLatestPrice = tvLatestPrice;
    this.tvTriggerTypeTitle = tvTriggerTypeTitle;
    this.firstTab = firstTab;
    this.triggerPriceInput = triggerPriceInput;
    this.layoutFloatLoss = layoutFloatLoss;
    this.tvFloatLossTip = tvFloatLossTip;
    this.rgFloatLoss = rgFloatLoss;
    this.secondTab = secondTab;
    this.floatLossInput = floatLossInput;
    this.floatLoss = floatLoss;
    this.thirdTab = thirdTab;
    this.volumeInput = volumeInput;
    this.rgTimeCondition = rgTimeCondition;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static StopProfitLossFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the chain ends at the two-argument overload with component form, which
    // passes null and false to inflateInternal.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static StopProfitLossFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent is used only if attachToRoot is true or if the layout's root needs layout params
    // resolved against it, following the usual LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StopProfitLossFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast requires the library's binding for f_add_stop_profit_loss to extend this class.
    return (StopProfitLossFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_add_stop_profit_loss, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static StopProfitLossFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so layout params declared on the form's root element are not resolved
    // against any container.
    return (StopProfitLossFormBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_add_stop_profit_loss, null, false, component);
  }

  public static StopProfitLossFormBinding bind(@NonNull View view) {
    // Use this on a view that is already inflated from f_add_stop_profit_loss. It does not create
    // new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static StopProfitLossFormBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for the given layout id, so the view passed in has
    // to come from that layout for the cast to succeed.
    return (StopProfitLossFormBinding)ViewDataBinding.bind(component, view, R.layout.f_add_stop_profit_loss);
  }
}
