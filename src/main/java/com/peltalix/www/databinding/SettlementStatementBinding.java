/*
 * Holds one final reference per view of the a_confirm_settlement layout. These are TextViews named
 * btnClose, btnConfirm, tvAccount and tvCreateTime, a LinearLayout named layoutUserFund, ten
 * TextViews from tvBaseCurrency to tvRiskDegree, and four RecyclerViews, each declared after a
 * TextView whose name ends in Count. Instances come from inflating the layout or wrapping an
 * existing view. Overloads without a component argument supply DataBindingUtil's default component
 * and forward to the deprecated variants, which make one ViewDataBinding call and cast the result.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class SettlementStatementBinding extends ViewDataBinding {

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCreateTime;

  @NonNull
  public final LinearLayout layoutUserFund;

  @NonNull
  public final TextView tvBaseCurrency;

  @NonNull
  public final TextView tvYesterdayEquity;

  @NonNull
  public final TextView tvOutInMoney;

  @NonNull
  public final TextView tvOffsetGainLoss;

  @NonNull
  public final TextView tvPositionGainLoss;

  @NonNull
  public final TextView tvFee;

  @NonNull
  public final TextView tvDynamicEquity;

  @NonNull
  public final TextView tvMargin;

  @NonNull
  public final TextView tvAvailableFund;

  @NonNull
  public final TextView tvRiskDegree;

  @NonNull
  public final TextView tvPositionRecordCount;

  @NonNull
  public final RecyclerView rvPositionRecord;

  @NonNull
  public final TextView tvPositionCollectCount;

  @NonNull
  public final RecyclerView rvPositionCollect;

  @NonNull
  public final TextView tvDealRecordCount;

  @NonNull
  public final RecyclerView rvDealRecord;

  @NonNull
  public final TextView tvOffsetDealRecordCount;

  @NonNull
  public final RecyclerView rvOffsetDealRecord;

  /**
   * All arguments are assigned by position; eighteen are TextViews and four are RecyclerViews.
   * Swapping two of the same type would compile and silently point fields such as tvMargin and
   * tvFee at each other's views, so the parameter list, the fields and the assignments must change
   * together in the same order.
   */
  protected SettlementStatementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnClose,
      TextView btnConfirm,
      TextView tvAccount,
      TextView tvCreateTime,
      LinearLayout layoutUserFund,
      TextView tvBaseCurrency,
      TextView tvYesterdayEquity,
      TextView tvOutInMoney,
      TextView tvOffsetGainLoss,
      TextView tvPositionGainLoss,
      TextView tvFee,
      TextView tvDynamicEquity,
      TextView tvMargin,
      TextView tvAvailableFund,
      TextView tvRiskDegree,
      TextView tvPositionRecordCount,
      RecyclerView rvPositionRecord,
      TextView tvPositionCollectCount,
      RecyclerView rvPositionCollect,
      TextView tvDealRecordCount,
      RecyclerView rvDealRecord,
      TextView tvOffsetDealRecordCount,
      RecyclerView rvOffsetDealRecord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.tvAccount = tvAccount;
    this.tvCreateTime = tvCreateTime;
    this.layoutUserFund = layoutUserFund;
    this.tvBaseCurrency = tvBaseCurrency;
    this.tvYesterdayEquity = tvYesterdayEquity;
    this.tvOutInMoney = tvOutInMoney;
    this.tvOffsetGainLoss = tvOffsetGainLoss;
    this.tvPositionGainLoss = tvPositionGainLoss;
    this.tvFee = tvFee;
    this.tvDynamicEquity = tvDynamicEquity;
    this.tvMargin = tvMargin;
    this.tvAvailableFund = tvAvailableFund;
    this.tvRiskDegree = tvRiskDegree;
    this.tvPositionRecordCount = tvPositionRecordCount;
    // Each RecyclerView is assigned right after its Count TextView, mirroring the parameter order:
    // record, collect, deal, then offset deal.
    this.rvPositionRecord = rvPositionRecord;
    this.tvPositionCollectCount = tvPositionCollectCount;
    this.rvPositionCollect = rvPositionCollect;
    this.tvDealRecordCount = tvDealRecordCount;
    this.rvDealRecord = rvDealRecord;
    this.tvOffsetDealRecordCount = tvOffsetDealRecordCount;
    this.rvOffsetDealRecord = rvOffsetDealRecord;
  }

  @NonNull
  public static SettlementStatementBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload with a null parent and attachToRoot false, so the
    // returned root belongs to no hierarchy until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettlementStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettlementStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SettlementStatementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_confirm_settlement, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SettlementStatementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (SettlementStatementBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_confirm_settlement, null, false, component);
  }

  public static SettlementStatementBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, using DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettlementStatementBinding bind(@NonNull View view, @Nullable Object component) {
    // The a_confirm_settlement layout id tells the library which binding to build for the view.
    return (SettlementStatementBinding)ViewDataBinding.bind(component, view, R.layout.a_confirm_settlement);
  }
}
