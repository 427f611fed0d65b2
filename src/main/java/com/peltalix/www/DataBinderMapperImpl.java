/*
 * Resolves Android data-binding objects for this app's layouts. Given an inflated root view and
 * its R.layout id, it picks and builds the matching ViewDataBinding subclass, and it also maps a
 * root-view tag string back to its layout id. Three tables drive this: INTERNAL_LAYOUT_ID_LOOKUP
 * turns an R.layout id into a small local constant, the switch in getDataBinder checks the root
 * view's tag against that constant's expected string, and InnerLayoutIdLookup maps each tag string
 * back to its R.layout id. A layout id it does not know yields null rather than an error, so
 * another mapper, such as the one from collectDependencies, can handle it. Every layout has to be
 * kept in step across the constant, the lookup put, the switch case and the tag map.
 */
package com.peltalix.www;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.databinding.AAboutBinding;
import com.peltalix.www.databinding.AFuturesDetailBinding;
import com.peltalix.www.databinding.TabPageBinding;
import com.peltalix.www.databinding.DrawerMainBinding;
import com.peltalix.www.databinding.SettingBinding2;
import com.peltalix.www.databinding.SlidBinding;
import com.peltalix.www.databinding.FrameBinding;
import com.peltalix.www.databinding.TextFrameBinding;
import com.peltalix.www.databinding.TextListBinding;
import com.peltalix.www.databinding.SettingsPageBinding;
import com.peltalix.www.databinding.PopLossUpBinding;
import com.peltalix.www.databinding.StopProfitLossRvHeaderBinding;
import com.peltalix.www.databinding.BackViewInfoBinding;
import com.peltalix.www.databinding.RecyclerLayoutBinding;
import com.peltalix.www.databinding.RelativeItemBinding;
import com.peltalix.www.databinding.ChartViewBinding;
import com.peltalix.www.databinding.FrameItemBinding;
import com.peltalix.www.databinding.SkinTextBinding;
import com.peltalix.www.databinding.ItemStopProfitLossRightBinding;
import com.peltalix.www.databinding.PopContentBinding;
import com.peltalix.www.databinding.PopMessageBinding;
import com.peltalix.www.databinding.TimeLoadDayBinding;
import com.peltalix.www.databinding.AAddKlinePeriodBinding;
import com.peltalix.www.databinding.ACommonIndexBinding;
import com.peltalix.www.databinding.AMessageDetailBinding;
import com.peltalix.www.databinding.AStopProfitLossBinding;
import com.peltalix.www.databinding.ItemCommonIndexBinding;
import com.peltalix.www.databinding.ItemMarketBottomBinding;
import com.peltalix.www.databinding.ItemTradeDetailBinding;
import com.peltalix.www.databinding.PopContractEditBinding;
import com.peltalix.www.databinding.PopOrderOptionContractBinding;
import com.peltalix.www.databinding.TradeDetailsRvHeaderBinding;
import com.peltalix.www.databinding.AAddStopProfitLossBinding;
import com.peltalix.www.databinding.FAddStopProfitLossBinding;
import com.peltalix.www.databinding.FKlineBinding;
import com.peltalix.www.databinding.AConditionOrderBinding;
import com.peltalix.www.databinding.AOptionalCantractManageBinding;
import com.peltalix.www.databinding.AStopProfitLossSettingBinding;
import com.peltalix.www.databinding.FMarketBinding;
import com.peltalix.www.databinding.ItemConditionOrderBinding;
import com.peltalix.www.databinding.ItemMessageCenterBinding;
import com.peltalix.www.databinding.ItemTradeDetailsHisBinding;
import com.peltalix.www.databinding.PopDefaultBinding;
import com.peltalix.www.databinding.PopSaveLineTipBinding;
import com.peltalix.www.databinding.UserTradeDetailRvHeaderBinding;
import com.peltalix.www.databinding.AAddWarningBinding;
import com.peltalix.www.databinding.AConditionTriggerdOrderBinding;
import com.peltalix.www.databinding.AOrderLotsSettingBinding;
import com.peltalix.www.databinding.ASubChartSettingBinding;
import com.peltalix.www.databinding.FNoBinding;
import com.peltalix.www.databinding.ItemContractManagerBinding;
import com.peltalix.www.databinding.ItemOptionalContractManagerBinding;
import com.peltalix.www.databinding.ItemTradeLogBinding;
import com.peltalix.www.databinding.PopDeleteConfirmBinding;
import com.peltalix.www.databinding.PopTabBinding2;
import com.peltalix.www.databinding.AAlbumBinding;
import com.peltalix.www.databinding.AConfirmSettlementBinding;
import com.peltalix.www.databinding.AOrderPriceSettingBinding;
import com.peltalix.www.databinding.ATradeLogBinding;
import com.peltalix.www.databinding.FOrderBinding;
import com.peltalix.www.databinding.ItemContractManagerProductnameBinding;
import com.peltalix.www.databinding.ItemOrderCloseDetailsBinding;
import com.peltalix.www.databinding.ItemTradeLogPopBinding;
import com.peltalix.www.databinding.PopDrawAnalysisBinding;
import com.peltalix.www.databinding.PopTradeLogBinding2;
import com.peltalix.www.databinding.AFingerprintLoginBinding;
import com.peltalix.www.databinding.AOverPriceIndexSettingBinding;
import com.peltalix.www.databinding.AUploadLogBinding;
import com.peltalix.www.databinding.FOrderDayLineBinding;
import com.peltalix.www.databinding.ItemEntrustBinding;
import com.peltalix.www.databinding.ItemOrderLotsRightBinding;
import com.peltalix.www.databinding.ItemUploadLogBinding;
import com.peltalix.www.databinding.PopDrawLimitOrderBinding;
import com.peltalix.www.databinding.PopUploadLogBinding;
import com.peltalix.www.databinding.WarningListRvHeaderBinding;
import com.peltalix.www.databinding.AAuthBinding;
import com.peltalix.www.databinding.AAuthEditBinding;
import com.peltalix.www.databinding.AQuoteLoopUpBinding;
import com.peltalix.www.databinding.AWarningListBinding;
import com.peltalix.www.databinding.FOrderKlineBinding;
import com.peltalix.www.databinding.ItemEntrustLoadBinding;
import com.peltalix.www.databinding.ItemOrderOptionContractBinding;
import com.peltalix.www.databinding.ItemUserTradeDetailBinding;
import com.peltalix.www.databinding.PopDrawLineSettingBinding;
import com.peltalix.www.databinding.PopWarningBinding2;
import com.peltalix.www.databinding.WarningNoListRvHeaderBinding;
import com.peltalix.www.databinding.AHisSettlementStatementBinding;
import com.peltalix.www.databinding.ARateBinding;
import com.peltalix.www.databinding.AWebviewBinding;
import com.peltalix.www.databinding.FPankouBinding;
import com.peltalix.www.databinding.ItemIndexOverPriceLeftBinding;
import com.peltalix.www.databinding.ItemPositionAllBinding;
import com.peltalix.www.databinding.ItemWarningListBinding;
import com.peltalix.www.databinding.PopWarningDrawBinding2;
import com.peltalix.www.databinding.ABankHandOrderBinding;
import com.peltalix.www.databinding.AIndexParameterBinding;
import com.peltalix.www.databinding.AReminderMethodSettingBinding;
import com.peltalix.www.databinding.ConditionRvHeaderBinding;
import com.peltalix.www.databinding.FPositionBinding;
import com.peltalix.www.databinding.ItemIndexOverPriceRightBinding;
import com.peltalix.www.databinding.ItemPositionBinding;
import com.peltalix.www.databinding.ItemWarningNoListBinding;
import com.peltalix.www.databinding.ABindBankBinding;
import com.peltalix.www.databinding.AKlinePeriodBinding;
import com.peltalix.www.databinding.AReminderSettingBinding;
import com.peltalix.www.databinding.EntrustLoadRvHeaderBinding;
import com.peltalix.www.databinding.FStopProfitLossBinding;
import com.peltalix.www.databinding.ItemIndexParameterLeftBinding;
import com.peltalix.www.databinding.ItemPositionDetailsBinding;
import com.peltalix.www.databinding.OrderCloseDetailsRvHeaderBinding;
import com.peltalix.www.databinding.PopKeyboardEditBinding;
import com.peltalix.www.databinding.PositionAllRvHeaderBinding;
import com.peltalix.www.databinding.AChangePasswordBinding;
import com.peltalix.www.databinding.ALanguageBinding;
import com.peltalix.www.databinding.ARiskNoticeBinding;
import com.peltalix.www.databinding.EntrustRvHeaderBinding;
import com.peltalix.www.databinding.FTradeDetailsBinding;
import com.peltalix.www.databinding.ItemIndexParameterRightBinding;
import com.peltalix.www.databinding.ItemRateBinding;
import com.peltalix.www.databinding.PopAddKlinePeriodBinding;
import com.peltalix.www.databinding.PositionDetailsRvHeaderBinding;
import com.peltalix.www.databinding.AChangeStopProfitLossBinding;
import com.peltalix.www.databinding.ALoginBinding;
import com.peltalix.www.databinding.ASearchBinding;
import com.peltalix.www.databinding.ItemAccountListBinding;
import com.peltalix.www.databinding.ItemKlinePeriodBinding;
import com.peltalix.www.databinding.ItemSearchBinding;
import com.peltalix.www.databinding.PopAuthBinding;
import com.peltalix.www.databinding.PopKlineSwitchBinding;
import com.peltalix.www.databinding.PositionRvHeaderBinding;
import com.peltalix.www.databinding.AChartShowLineBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Concrete DataBinderMapper for this package. It keeps no instance state: every table is static
 * and is filled once by a static initializer, so all instances answer identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout ids are switch labels in getDataBinder, so each must stay a private static final
   * int literal, because Java only accepts constant expressions as case labels. They must also be
   * positive, because the lookup treats 0 as "unknown", and distinct, because a repeated value
   * would not compile as two case labels.
   */
  private static final int LAYOUT_AABOUT = 1;

  private static final int LAYOUT_AADDKLINEPERIOD = 2;

  private static final int LAYOUT_AADDSTOPPROFITLOSS = 3;

  private static final int LAYOUT_AADDWARNING = 4;

  private static final int LAYOUT_AALBUM = 5;

  /**
   * The local ids need not be contiguous. Only positivity and uniqueness matter, and each value
   * must match the one case that builds the binding for its layout.
   */
  private static final int LAYOUT_AAUTH = 7;

  private static final int LAYOUT_AAUTHEDIT = 8;

  private static final int LAYOUT_ABANKHANDORDER = 9;

  private static final int LAYOUT_ABINDBANK = 10;

  private static final int LAYOUT_ACHANGEPASSWORD = 11;

  private static final int LAYOUT_ACHANGESTOPPROFITLOSS = 12;

  private static final int LAYOUT_ACHARTSHOWLINE = 13;

  private static final int LAYOUT_ACHOOSECOMPANY = 14;

  private static final int LAYOUT_ACHOOSEPRICESETTING = 15;

  private static final int LAYOUT_ACOMMONINDEX = 16;

  private static final int LAYOUT_ACONDITIONORDER = 17;

  private static final int LAYOUT_ACONDITIONTRIGGERDORDER = 18;

  private static final int LAYOUT_ACONFIRMSETTLEMENT = 19;

  private static final int LAYOUT_AFINGERPRINTLOGIN = 20;

  private static final int LAYOUT_AFUTURESDETAIL = 21;

  private static final int LAYOUT_AHISSETTLEMENTSTATEMENT = 22;

  private static final int LAYOUT_AINDEXPARAMETER = 23;

  private static final int LAYOUT_AKLINEPERIOD = 24;

  private static final int LAYOUT_ALANGUAGE = 25;

  private static final int LAYOUT_ALOGIN = 26;

  private static final int LAYOUT_AMAIN = 27;

  private static final int LAYOUT_AMESSAGECENTER = 28;

  private static final int LAYOUT_AMESSAGEDETAIL = 29;

  private static final int LAYOUT_AOPTIONALCANTRACTMANAGE = 30;

  private static final int LAYOUT_AORDERLOTSSETTING = 31;

  private static final int LAYOUT_AORDERPRICESETTING = 32;

  private static final int LAYOUT_AOVERPRICEINDEXSETTING = 33;

  private static final int LAYOUT_AQUOTELOOPUP = 34;

  private static final int LAYOUT_ARATE = 35;

  private static final int LAYOUT_AREMINDEMETHODSETTING = 36;

  private static final int LAYOUT_AREMINDERSETTING = 37;

  private static final int LAYOUT_ARISKNOTICE = 38;

  private static final int LAYOUT_ASEARCH = 39;

  private static final int LAYOUT_ASETTING = 40;

  private static final int LAYOUT_ASPLASH = 41;

  private static final int LAYOUT_ASTOPPROFITLOSS = 42;

  private static final int LAYOUT_ASTOPPROFITLOSSSETTING = 43;

  private static final int LAYOUT_ASUBCHARTSETTING = 44;

  private static final int LAYOUT_ATRADELOG = 45;

  private static final int LAYOUT_AUPLOADLOG = 46;

  private static final int LAYOUT_AWARNINGLIST = 47;

  private static final int LAYOUT_AWEBVIEW = 48;

  private static final int LAYOUT_CONDITIONRVHEADER = 49;

  private static final int LAYOUT_ENTRUSTLOADRVHEADER = 50;

  private static final int LAYOUT_ENTRUSTRVHEADER = 51;

  /**
   * Jumps in numbering carry no meaning in the code shown. The value only has to agree between
   * this constant, its put call and its switch case.
   */
  private static final int LAYOUT_FCHOOSECOMPANY = 53;

  private static final int LAYOUT_FDAYLINE = 54;

  private static final int LAYOUT_FMARKET = 56;

  private static final int LAYOUT_FNO = 57;

  private static final int LAYOUT_FORDER = 58;

  private static final int LAYOUT_FORDERDAYLINE = 59;

  private static final int LAYOUT_FORDERKLINE = 60;

  private static final int LAYOUT_FPANKOU = 61;

  private static final int LAYOUT_FPOSITION = 62;

  private static final int LAYOUT_FSTOPPROFITLOSS = 63;

  private static final int LAYOUT_FTRADEDETAILS = 64;

  private static final int LAYOUT_ITEMACCOUNTLIST = 65;

  private static final int LAYOUT_ITEMADDKLINEPERIOD = 66;

  private static final int LAYOUT_ITEMCHOOSECOMPANY = 67;

  private static final int LAYOUT_ITEMCOMMONINDEX = 68;

  private static final int LAYOUT_ITEMCONDITIONORDER = 69;

  private static final int LAYOUT_ITEMCONTRACTMANAGER = 70;

  private static final int LAYOUT_ITEMCONTRACTMANAGERPRODUCTNAME = 71;

  private static final int LAYOUT_ITEMENTRUST = 72;

  private static final int LAYOUT_ITEMENTRUSTLOAD = 73;

  private static final int LAYOUT_ITEMINDEXOVERPRICELEFT = 74;

  private static final int LAYOUT_ITEMINDEXOVERPRICERIGHT = 75;

  private static final int LAYOUT_ITEMINDEXPARAMETERLEFT = 76;

  private static final int LAYOUT_ITEMINDEXPARAMETERRIGHT = 77;

  private static final int LAYOUT_ITEMKLINEPERIOD = 78;

  private static final int LAYOUT_ITEMMAINDRAWER = 79;

  private static final int LAYOUT_ITEMMARKET = 80;

  private static final int LAYOUT_ITEMMARKETBOTTOM = 81;

  private static final int LAYOUT_ITEMMESSAGECENTER = 82;

  private static final int LAYOUT_ITEMOPTIONALCONTRACTMANAGER = 83;

  private static final int LAYOUT_ITEMORDERCLOSEDETAILS = 84;

  private static final int LAYOUT_ITEMORDERLOTSRIGHT = 85;

  private static final int LAYOUT_ITEMORDEROPTIONCONTRACT = 86;

  private static final int LAYOUT_ITEMPOSITION = 87;

  private static final int LAYOUT_ITEMPOSITIONALL = 88;

  private static final int LAYOUT_ITEMPOSITIONDETAILS = 89;

  private static final int LAYOUT_ITEMRATE = 90;

  private static final int LAYOUT_ITEMSEARCH = 91;

  private static final int LAYOUT_ITEMSTOPPROFITLOSS = 92;

  private static final int LAYOUT_ITEMSTOPPROFITLOSSRIGHT = 93;

  private static final int LAYOUT_ITEMTRADEDETAIL = 94;

  private static final int LAYOUT_ITEMTRADEDETAILSHIS = 95;

  private static final int LAYOUT_ITEMTRADELOG = 96;

  private static final int LAYOUT_ITEMTRADELOGPOP = 97;

  private static final int LAYOUT_ITEMUPLOADLOG = 98;

  private static final int LAYOUT_ITEMUSERTRADEDETAIL = 99;

  private static final int LAYOUT_ITEMWARNINGLIST = 100;

  private static final int LAYOUT_ITEMWARNINGNOLIST = 101;

  private static final int LAYOUT_ORDERCLOSEDETAILSRVHEADER = 102;

  private static final int LAYOUT_POPADDKLINEPERIOD = 103;

  private static final int LAYOUT_POPAUTH = 104;

  private static final int LAYOUT_POPCONNDITION = 105;

  private static final int LAYOUT_POPCONTENT = 106;

  private static final int LAYOUT_POPCONTRACTEDIT = 107;

  private static final int LAYOUT_POPDEFAULT = 108;

  private static final int LAYOUT_POPDELETECONFIRM = 109;

  private static final int LAYOUT_POPDRAWANALYSIS = 110;

  private static final int LAYOUT_POPDRAWLIMITORDER = 111;

  private static final int LAYOUT_POPDRAWLINESETTING = 112;

  /**
   * Same rule as every other constant: a unique positive literal that is used both as the lookup
   * value and as the case label.
   */
  private static final int LAYOUT_POPKEYBOARDEDIT = 115;

  private static final int LAYOUT_POPKLINESWITCH = 117;

  private static final int LAYOUT_POPLOSSUP = 118;

  private static final int LAYOUT_POPMESSAGE = 119;

  private static final int LAYOUT_POPORDEROPTIONCONTRACT = 120;

  private static final int LAYOUT_POPSAVELINETIP = 121;

  private static final int LAYOUT_POPTAB = 122;

  private static final int LAYOUT_POPTRADELOG = 123;

  private static final int LAYOUT_POPUPLOADLOG = 124;

  private static final int LAYOUT_POPWARNING = 125;

  private static final int LAYOUT_POPWARNINGDRAW = 126;

  /**
   * Values in this block stay unique even though they are not consecutive. Reusing one here would
   * send two layouts into the same case, and one of them would then always fail the tag check.
   */
  private static final int LAYOUT_POSITIONALLRVHEADER = 128;

  private static final int LAYOUT_POSITIONDETAILSRVHEADER = 129;

  private static final int LAYOUT_POSITIONRVHEADER = 130;

  private static final int LAYOUT_STOPPROFITLOSSRVHEADER = 131;

  private static final int LAYOUT_TIMELOADDAY = 132;

  private static final int LAYOUT_TRADEDETAILSRVHEADER = 133;

  private static final int LAYOUT_USERTRADEDETAILRVHEADER = 134;

  /**
   * The value only needs to be distinct and greater than zero. Nothing in the class depends on its
   * position in the sequence.
   */
  private static final int LAYOUT_WARNINGLISTRVHEADER = 137;

  private static final int LAYOUT_WARNINGNOLISTRVHEADER = 138;

  /**
   * Declared after the warning headers although its layout sorts earlier by name. Declaration
   * order does not matter, since lookups go through the put calls and the switch by value.
   */
  private static final int LAYOUT_FADDSTOPPROFITLOSS = 139;

  /**
   * Like the constant above, it is declared out of name order and still works, because only the
   * value ties it to its put call and its case.
   */
  private static final int LAYOUT_FKLINE = 140;

  /**
   * Maps R.layout ids, which are large resource integers, to the small local constants above. The
   * argument is only an initial capacity: SparseIntArray grows past it and keeps its keys sorted
   * internally, so the order of the put calls below does not matter.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(138);

  static {
    // Each put links one resource id to one local id. Putting the same R.layout key twice would
    // silently overwrite the first value, and a layout with no put here makes getDataBinder return
    // null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_about, LAYOUT_AABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_kline_period, LAYOUT_AADDKLINEPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_stop_profit_loss, LAYOUT_AADDSTOPPROFITLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_add_warning, LAYOUT_AADDWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_album, LAYOUT_AALBUM);
    // For example, R.layout.a_auth maps to 7. getDataBinder then takes case LAYOUT_AAUTH and
    // expects the tag "layout/a_auth_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_auth, LAYOUT_AAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_auth_edit, LAYOUT_AAUTHEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_bank_hand_order, LAYOUT_ABANKHANDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_bind_bank, LAYOUT_ABINDBANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_change_password, LAYOUT_ACHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_change_stop_profit_loss, LAYOUT_ACHANGESTOPPROFITLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_chart_show_line, LAYOUT_ACHARTSHOWLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_choose_company, LAYOUT_ACHOOSECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_choose_price_setting, LAYOUT_ACHOOSEPRICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_common_index, LAYOUT_ACOMMONINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_condition_order, LAYOUT_ACONDITIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_condition_triggerd_order, LAYOUT_ACONDITIONTRIGGERDORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_confirm_settlement, LAYOUT_ACONFIRMSETTLEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_fingerprint_login, LAYOUT_AFINGERPRINTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_futures_detail, LAYOUT_AFUTURESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_his_settlement_statement, LAYOUT_AHISSETTLEMENTSTATEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_index_parameter, LAYOUT_AINDEXPARAMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_kline_period, LAYOUT_AKLINEPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_language, LAYOUT_ALANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_login, LAYOUT_ALOGIN);
    // The a_main layout resolves to local id 27. That case builds a DrawerMainBinding, not a class
    // named after the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_main, LAYOUT_AMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_message_center, LAYOUT_AMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_message_detail, LAYOUT_AMESSAGEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_optional_cantract_manage, LAYOUT_AOPTIONALCANTRACTMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_order_lots_setting, LAYOUT_AORDERLOTSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_order_price_setting, LAYOUT_AORDERPRICESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_over_price_index_setting, LAYOUT_AOVERPRICEINDEXSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_quote_loop_up, LAYOUT_AQUOTELOOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_rate, LAYOUT_ARATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_reminde_method_setting, LAYOUT_AREMINDEMETHODSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_reminder_setting, LAYOUT_AREMINDERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_risk_notice, LAYOUT_ARISKNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_search, LAYOUT_ASEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_setting, LAYOUT_ASETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_splash, LAYOUT_ASPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_stop_profit_loss, LAYOUT_ASTOPPROFITLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_stop_profit_loss_setting, LAYOUT_ASTOPPROFITLOSSSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_sub_chart_setting, LAYOUT_ASUBCHARTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_trade_log, LAYOUT_ATRADELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_upload_log, LAYOUT_AUPLOADLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_warning_list, LAYOUT_AWARNINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_webview, LAYOUT_AWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.condition_rv_header, LAYOUT_CONDITIONRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entrust_load_rv_header, LAYOUT_ENTRUSTLOADRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entrust_rv_header, LAYOUT_ENTRUSTRVHEADER);
    // Both f_choose_company and f_dayline resolve here to cases whose binding classes are
    // SlidBinding and ChartViewBinding, as the switch below shows.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_choose_company, LAYOUT_FCHOOSECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_dayline, LAYOUT_FDAYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_market, LAYOUT_FMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_no, LAYOUT_FNO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_order, LAYOUT_FORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_order_day_line, LAYOUT_FORDERDAYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_order_kline, LAYOUT_FORDERKLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_pankou, LAYOUT_FPANKOU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_position, LAYOUT_FPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_stop_profit_loss, LAYOUT_FSTOPPROFITLOSS);
    // Registered between f_stop_profit_loss and f_trade_details, which is out of the constants'
    // numeric order. That is harmless, because SparseIntArray sorts its keys itself.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_add_stop_profit_loss, LAYOUT_FADDSTOPPROFITLOSS);
    // f_kline resolves to 140, the highest local id. There is no upper bound: any positive int
    // that is unique works as a key value here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_kline, LAYOUT_FKLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f_trade_details, LAYOUT_FTRADEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account_list, LAYOUT_ITEMACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_add_kline_period, LAYOUT_ITEMADDKLINEPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_choose_company, LAYOUT_ITEMCHOOSECOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_index, LAYOUT_ITEMCOMMONINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_condition_order, LAYOUT_ITEMCONDITIONORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contract_manager, LAYOUT_ITEMCONTRACTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contract_manager_productname, LAYOUT_ITEMCONTRACTMANAGERPRODUCTNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_entrust, LAYOUT_ITEMENTRUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_entrust_load, LAYOUT_ITEMENTRUSTLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_index_over_price_left, LAYOUT_ITEMINDEXOVERPRICELEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_index_over_price_right, LAYOUT_ITEMINDEXOVERPRICERIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_index_parameter_left, LAYOUT_ITEMINDEXPARAMETERLEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_index_parameter_right, LAYOUT_ITEMINDEXPARAMETERRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_kline_period, LAYOUT_ITEMKLINEPERIOD);
    // The item_main_drawer layout resolves to 79, and that case builds a TextFrameBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_main_drawer, LAYOUT_ITEMMAINDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market, LAYOUT_ITEMMARKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_bottom, LAYOUT_ITEMMARKETBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_center, LAYOUT_ITEMMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_optional_contract_manager, LAYOUT_ITEMOPTIONALCONTRACTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_close_details, LAYOUT_ITEMORDERCLOSEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_lots_right, LAYOUT_ITEMORDERLOTSRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_option_contract, LAYOUT_ITEMORDEROPTIONCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_position, LAYOUT_ITEMPOSITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_position_all, LAYOUT_ITEMPOSITIONALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_position_details, LAYOUT_ITEMPOSITIONDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_rate, LAYOUT_ITEMRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_search, LAYOUT_ITEMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stop_profit_loss, LAYOUT_ITEMSTOPPROFITLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_stop_profit_loss_right, LAYOUT_ITEMSTOPPROFITLOSSRIGHT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_detail, LAYOUT_ITEMTRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_details_his, LAYOUT_ITEMTRADEDETAILSHIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_log, LAYOUT_ITEMTRADELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trade_log_pop, LAYOUT_ITEMTRADELOGPOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_log, LAYOUT_ITEMUPLOADLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_trade_detail, LAYOUT_ITEMUSERTRADEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_warning_list, LAYOUT_ITEMWARNINGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_warning_no_list, LAYOUT_ITEMWARNINGNOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_close_details_rv_header, LAYOUT_ORDERCLOSEDETAILSRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_add_kline_period, LAYOUT_POPADDKLINEPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_auth, LAYOUT_POPAUTH);
    // The pop_conndition layout, spelled as it stands in the resource name, resolves to 105. That
    // case builds a SettingsPageBinding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_conndition, LAYOUT_POPCONNDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_content, LAYOUT_POPCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_contract_edit, LAYOUT_POPCONTRACTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_default, LAYOUT_POPDEFAULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_delete_confirm, LAYOUT_POPDELETECONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_draw_analysis, LAYOUT_POPDRAWANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_draw_limit_order, LAYOUT_POPDRAWLIMITORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_draw_line_setting, LAYOUT_POPDRAWLINESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_keyboard_edit, LAYOUT_POPKEYBOARDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_kline_switch, LAYOUT_POPKLINESWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_loss_up, LAYOUT_POPLOSSUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_message, LAYOUT_POPMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_order_option_contract, LAYOUT_POPORDEROPTIONCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_save_line_tip, LAYOUT_POPSAVELINETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_tab, LAYOUT_POPTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_trade_log, LAYOUT_POPTRADELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_upload_log, LAYOUT_POPUPLOADLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_warning, LAYOUT_POPWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_warning_draw, LAYOUT_POPWARNINGDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.position_all_rv_header, LAYOUT_POSITIONALLRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.position_details_rv_header, LAYOUT_POSITIONDETAILSRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.position_rv_header, LAYOUT_POSITIONRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stop_profit_loss_rv_header, LAYOUT_STOPPROFITLOSSRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.time_load_day, LAYOUT_TIMELOADDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trade_details_rv_header, LAYOUT_TRADEDETAILSRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.user_trade_detail_rv_header, LAYOUT_USERTRADEDETAILRVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning_list_rv_header, LAYOUT_WARNINGLISTRVHEADER);
    // This is the final registration. A layout added later needs a put here, a matching constant,
    // a switch case and an InnerLayoutIdLookup entry, or one of the lookup directions will miss
    // it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.warning_no_list_rv_header, LAYOUT_WARNINGNOLISTRVHEADER);
  }

  /**
   * Builds the binding for a layout whose inflated root is the single given view. It returns null
   * when layoutId is not registered, throws RuntimeException when the view has no tag, and throws
   * IllegalArgumentException when the tag is not the exact string expected for that layout. For
   * example, a_about with tag "layout/a_about_0" gives a new AAboutBinding, while the same id with
   * tag "layout/a_login_0" throws "The tag for a_about is invalid. Received: layout/a_login_0".
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and every local constant is at least 1. A
    // result of 0 therefore means this mapper does not own the layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Skipping the switch for unknown ids leads to the null return at the end. That null return,
    // not an exception, is how this mapper tells the caller to look elsewhere.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from other layouts are
      // never required to carry a tag.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be matched to any case string. The method
      // fails loudly here instead of building a binding against the wrong view tree.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with equals on the string literal, so a non-String tag or a
      // near-miss string never matches and reaches that case's throw.
      switch(localizedLayoutId) {
        // Local id 1. The root tag must be exactly "layout/a_about_0".
        case  LAYOUT_AABOUT: {
          if ("layout/a_about_0".equals(tag)) {
            return new AAboutBinding(component, view);
          }
          // The message names the layout and echoes the tag that was received, which lets a
          // mismatch be traced to the view that was inflated.
          throw new IllegalArgumentException("The tag for a_about is invalid. Received: " + tag);
        }
        case  LAYOUT_AADDKLINEPERIOD: {
          if ("layout/a_add_kline_period_0".equals(tag)) {
            return new AAddKlinePeriodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_add_kline_period is invalid. Received: " + tag);
        }
        case  LAYOUT_AADDSTOPPROFITLOSS: {
          if ("layout/a_add_stop_profit_loss_0".equals(tag)) {
            return new AAddStopProfitLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_add_stop_profit_loss is invalid. Received: " + tag);
        }
        case  LAYOUT_AADDWARNING: {
          if ("layout/a_add_warning_0".equals(tag)) {
            return new AAddWarningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_add_warning is invalid. Received: " + tag);
        }
        case  LAYOUT_AALBUM: {
          if ("layout/a_album_0".equals(tag)) {
            return new AAlbumBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_album is invalid. Received: " + tag);
        }
        // Local id 7. The tag check and the construction follow the same pattern as every other
        // case.
        case  LAYOUT_AAUTH: {
          if ("layout/a_auth_0".equals(tag)) {
            return new AAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_AAUTHEDIT: {
          if ("layout/a_auth_edit_0".equals(tag)) {
            return new AAuthEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_auth_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ABANKHANDORDER: {
          if ("layout/a_bank_hand_order_0".equals(tag)) {
            return new ABankHandOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_bank_hand_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ABINDBANK: {
          if ("layout/a_bind_bank_0".equals(tag)) {
            return new ABindBankBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_bind_bank is invalid. Received: " + tag);
        }
        case  LAYOUT_ACHANGEPASSWORD: {
          if ("layout/a_change_password_0".equals(tag)) {
            return new AChangePasswordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACHANGESTOPPROFITLOSS: {
          if ("layout/a_change_stop_profit_loss_0".equals(tag)) {
            return new AChangeStopProfitLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_change_stop_profit_loss is invalid. Received: " + tag);
        }
        case  LAYOUT_ACHARTSHOWLINE: {
          if ("layout/a_chart_show_line_0".equals(tag)) {
            return new AChartShowLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_chart_show_line is invalid. Received: " + tag);
        }
        // For a_choose_company, this case returns a TabPageBinding. Code that casts the binding of
        // this layout must cast to TabPageBinding.
        case  LAYOUT_ACHOOSECOMPANY: {
          if ("layout/a_choose_company_0".equals(tag)) {
            return new TabPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_choose_company is invalid. Received: " + tag);
        }
        // For a_choose_price_setting, this case returns a BackViewInfoBinding, so any cast of this
        // layout's binding has to use that type.
        case  LAYOUT_ACHOOSEPRICESETTING: {
          if ("layout/a_choose_price_setting_0".equals(tag)) {
            return new BackViewInfoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_choose_price_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACOMMONINDEX: {
          if ("layout/a_common_index_0".equals(tag)) {
            return new ACommonIndexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_common_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ACONDITIONORDER: {
          if ("layout/a_condition_order_0".equals(tag)) {
            return new AConditionOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_condition_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACONDITIONTRIGGERDORDER: {
          if ("layout/a_condition_triggerd_order_0".equals(tag)) {
            return new AConditionTriggerdOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_condition_triggerd_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ACONFIRMSETTLEMENT: {
          if ("layout/a_confirm_settlement_0".equals(tag)) {
            return new AConfirmSettlementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_confirm_settlement is invalid. Received: " + tag);
        }
        case  LAYOUT_AFINGERPRINTLOGIN: {
          if ("layout/a_fingerprint_login_0".equals(tag)) {
            return new AFingerprintLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_fingerprint_login is invalid. Received: " + tag);
        }
        case  LAYOUT_AFUTURESDETAIL: {
          if ("layout/a_futures_detail_0".equals(tag)) {
            return new AFuturesDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_futures_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AHISSETTLEMENTSTATEMENT: {
          if ("layout/a_his_settlement_statement_0".equals(tag)) {
            return new AHisSettlementStatementBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_his_settlement_statement is invalid. Received: " + tag);
        }
        case  LAYOUT_AINDEXPARAMETER: {
          if ("layout/a_index_parameter_0".equals(tag)) {
            return new AIndexParameterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_index_parameter is invalid. Received: " + tag);
        }
        case  LAYOUT_AKLINEPERIOD: {
          if ("layout/a_kline_period_0".equals(tag)) {
            return new AKlinePeriodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_kline_period is invalid. Received: " + tag);
        }
        case  LAYOUT_ALANGUAGE: {
          if ("layout/a_language_0".equals(tag)) {
            return new ALanguageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ALOGIN: {
          if ("layout/a_login_0".equals(tag)) {
            return new ALoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_login is invalid. Received: " + tag);
        }
        // For a_main, this case returns a DrawerMainBinding. Local id 27 is reached only through
        // the put for R.layout.a_main.
        case  LAYOUT_AMAIN: {
          if ("layout/a_main_0".equals(tag)) {
            return new DrawerMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_main is invalid. Received: " + tag);
        }
        // For a_message_center, this case returns a RecyclerLayoutBinding, which is not a class
        // named after the layout.
        case  LAYOUT_AMESSAGECENTER: {
          if ("layout/a_message_center_0".equals(tag)) {
            return new RecyclerLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_AMESSAGEDETAIL: {
          if ("layout/a_message_detail_0".equals(tag)) {
            return new AMessageDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_message_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_AOPTIONALCANTRACTMANAGE: {
          if ("layout/a_optional_cantract_manage_0".equals(tag)) {
            return new AOptionalCantractManageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_optional_cantract_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_AORDERLOTSSETTING: {
          if ("layout/a_order_lots_setting_0".equals(tag)) {
            return new AOrderLotsSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_order_lots_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_AORDERPRICESETTING: {
          if ("layout/a_order_price_setting_0".equals(tag)) {
            return new AOrderPriceSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_order_price_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_AOVERPRICEINDEXSETTING: {
          if ("layout/a_over_price_index_setting_0".equals(tag)) {
            return new AOverPriceIndexSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_over_price_index_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_AQUOTELOOPUP: {
          if ("layout/a_quote_loop_up_0".equals(tag)) {
            return new AQuoteLoopUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_quote_loop_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ARATE: {
          if ("layout/a_rate_0".equals(tag)) {
            return new ARateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_rate is invalid. Received: " + tag);
        }
        // The layout is a_reminde_method_setting, but the class returned is
        // AReminderMethodSettingBinding. The tag string keeps the layout's own spelling.
        case  LAYOUT_AREMINDEMETHODSETTING: {
          if ("layout/a_reminde_method_setting_0".equals(tag)) {
            return new AReminderMethodSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_reminde_method_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_AREMINDERSETTING: {
          if ("layout/a_reminder_setting_0".equals(tag)) {
            return new AReminderSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_reminder_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ARISKNOTICE: {
          if ("layout/a_risk_notice_0".equals(tag)) {
            return new ARiskNoticeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_risk_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ASEARCH: {
          if ("layout/a_search_0".equals(tag)) {
            return new ASearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_search is invalid. Received: " + tag);
        }
        // For a_setting, this case returns a SettingBinding2. Casts of this layout's binding must
        // use that type.
        case  LAYOUT_ASETTING: {
          if ("layout/a_setting_0".equals(tag)) {
            return new SettingBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for a_setting is invalid. Received: " + tag);
        }
        // For a_splash, this case returns a RelativeItemBinding.
        case  LAYOUT_ASPLASH: {
          if ("layout/a_splash_0".equals(tag)) {
            return new RelativeItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ASTOPPROFITLOSS: {
          if ("layout/a_stop_profit_loss_0".equals(tag)) {
            return new AStopProfitLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_stop_profit_loss is invalid. Received: " + tag);
        }
        case  LAYOUT_ASTOPPROFITLOSSSETTING: {
          if ("layout/a_stop_profit_loss_setting_0".equals(tag)) {
            return new AStopProfitLossSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_stop_profit_loss_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ASUBCHARTSETTING: {
          if ("layout/a_sub_chart_setting_0".equals(tag)) {
            return new ASubChartSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_sub_chart_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ATRADELOG: {
          if ("layout/a_trade_log_0".equals(tag)) {
            return new ATradeLogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_trade_log is invalid. Received: " + tag);
        }
        case  LAYOUT_AUPLOADLOG: {
          if ("layout/a_upload_log_0".equals(tag)) {
            return new AUploadLogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_upload_log is invalid. Received: " + tag);
        }
        case  LAYOUT_AWARNINGLIST: {
          if ("layout/a_warning_list_0".equals(tag)) {
            return new AWarningListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_warning_list is invalid. Received: " + tag);
        }
        case  LAYOUT_AWEBVIEW: {
          if ("layout/a_webview_0".equals(tag)) {
            return new AWebviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for a_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_CONDITIONRVHEADER: {
          if ("layout/condition_rv_header_0".equals(tag)) {
            return new ConditionRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for condition_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRUSTLOADRVHEADER: {
          if ("layout/entrust_load_rv_header_0".equals(tag)) {
            return new EntrustLoadRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entrust_load_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ENTRUSTRVHEADER: {
          if ("layout/entrust_rv_header_0".equals(tag)) {
            return new EntrustRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for entrust_rv_header is invalid. Received: " + tag);
        }
        // For f_choose_company, this case returns a SlidBinding.
        case  LAYOUT_FCHOOSECOMPANY: {
          if ("layout/f_choose_company_0".equals(tag)) {
            return new SlidBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_choose_company is invalid. Received: " + tag);
        }
        // For f_dayline, this case returns a ChartViewBinding.
        case  LAYOUT_FDAYLINE: {
          if ("layout/f_dayline_0".equals(tag)) {
            return new ChartViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_dayline is invalid. Received: " + tag);
        }
        case  LAYOUT_FMARKET: {
          if ("layout/f_market_0".equals(tag)) {
            return new FMarketBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_market is invalid. Received: " + tag);
        }
        case  LAYOUT_FNO: {
          if ("layout/f_no_0".equals(tag)) {
            return new FNoBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_no is invalid. Received: " + tag);
        }
        case  LAYOUT_FORDER: {
          if ("layout/f_order_0".equals(tag)) {
            return new FOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FORDERDAYLINE: {
          if ("layout/f_order_day_line_0".equals(tag)) {
            return new FOrderDayLineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_order_day_line is invalid. Received: " + tag);
        }
        case  LAYOUT_FORDERKLINE: {
          if ("layout/f_order_kline_0".equals(tag)) {
            return new FOrderKlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_order_kline is invalid. Received: " + tag);
        }
        case  LAYOUT_FPANKOU: {
          if ("layout/f_pankou_0".equals(tag)) {
            return new FPankouBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_pankou is invalid. Received: " + tag);
        }
        case  LAYOUT_FPOSITION: {
          if ("layout/f_position_0".equals(tag)) {
            return new FPositionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_position is invalid. Received: " + tag);
        }
        case  LAYOUT_FSTOPPROFITLOSS: {
          if ("layout/f_stop_profit_loss_0".equals(tag)) {
            return new FStopProfitLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_stop_profit_loss is invalid. Received: " + tag);
        }
        // The case sits in the same out-of-order position as its put call. Case order in a switch
        // has no effect, because dispatch goes by value (139).
        case  LAYOUT_FADDSTOPPROFITLOSS: {
          if ("layout/f_add_stop_profit_loss_0".equals(tag)) {
            return new FAddStopProfitLossBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_add_stop_profit_loss is invalid. Received: " + tag);
        }
        // Local id 140. The case expects the tag "layout/f_kline_0" and returns an FKlineBinding.
        case  LAYOUT_FKLINE: {
          if ("layout/f_kline_0".equals(tag)) {
            return new FKlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_kline is invalid. Received: " + tag);
        }
        case  LAYOUT_FTRADEDETAILS: {
          if ("layout/f_trade_details_0".equals(tag)) {
            return new FTradeDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for f_trade_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTLIST: {
          if ("layout/item_account_list_0".equals(tag)) {
            return new ItemAccountListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_list is invalid. Received: " + tag);
        }
        // For item_add_kline_period, this case returns a FrameBinding.
        case  LAYOUT_ITEMADDKLINEPERIOD: {
          if ("layout/item_add_kline_period_0".equals(tag)) {
            return new FrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_add_kline_period is invalid. Received: " + tag);
        }
        // For item_choose_company, this case returns a FrameItemBinding.
        case  LAYOUT_ITEMCHOOSECOMPANY: {
          if ("layout/item_choose_company_0".equals(tag)) {
            return new FrameItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_choose_company is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCOMMONINDEX: {
          if ("layout/item_common_index_0".equals(tag)) {
            return new ItemCommonIndexBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_common_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONDITIONORDER: {
          if ("layout/item_condition_order_0".equals(tag)) {
            return new ItemConditionOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_condition_order is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACTMANAGER: {
          if ("layout/item_contract_manager_0".equals(tag)) {
            return new ItemContractManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTRACTMANAGERPRODUCTNAME: {
          if ("layout/item_contract_manager_productname_0".equals(tag)) {
            return new ItemContractManagerProductnameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contract_manager_productname is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENTRUST: {
          if ("layout/item_entrust_0".equals(tag)) {
            return new ItemEntrustBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_entrust is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMENTRUSTLOAD: {
          if ("layout/item_entrust_load_0".equals(tag)) {
            return new ItemEntrustLoadBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_entrust_load is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDEXOVERPRICELEFT: {
          if ("layout/item_index_over_price_left_0".equals(tag)) {
            return new ItemIndexOverPriceLeftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_index_over_price_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDEXOVERPRICERIGHT: {
          if ("layout/item_index_over_price_right_0".equals(tag)) {
            return new ItemIndexOverPriceRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_index_over_price_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDEXPARAMETERLEFT: {
          if ("layout/item_index_parameter_left_0".equals(tag)) {
            return new ItemIndexParameterLeftBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_index_parameter_left is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINDEXPARAMETERRIGHT: {
          if ("layout/item_index_parameter_right_0".equals(tag)) {
            return new ItemIndexParameterRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_index_parameter_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMKLINEPERIOD: {
          if ("layout/item_kline_period_0".equals(tag)) {
            return new ItemKlinePeriodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_kline_period is invalid. Received: " + tag);
        }
        // For item_main_drawer, this case returns a TextFrameBinding.
        case  LAYOUT_ITEMMAINDRAWER: {
          if ("layout/item_main_drawer_0".equals(tag)) {
            return new TextFrameBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_drawer is invalid. Received: " + tag);
        }
        // For item_market, this case returns a SkinTextBinding. The item_market_bottom case that
        // follows uses a class named after its own layout.
        case  LAYOUT_ITEMMARKET: {
          if ("layout/item_market_0".equals(tag)) {
            return new SkinTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMARKETBOTTOM: {
          if ("layout/item_market_bottom_0".equals(tag)) {
            return new ItemMarketBottomBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_market_bottom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMESSAGECENTER: {
          if ("layout/item_message_center_0".equals(tag)) {
            return new ItemMessageCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOPTIONALCONTRACTMANAGER: {
          if ("layout/item_optional_contract_manager_0".equals(tag)) {
            return new ItemOptionalContractManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_optional_contract_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERCLOSEDETAILS: {
          if ("layout/item_order_close_details_0".equals(tag)) {
            return new ItemOrderCloseDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_close_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDERLOTSRIGHT: {
          if ("layout/item_order_lots_right_0".equals(tag)) {
            return new ItemOrderLotsRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_lots_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMORDEROPTIONCONTRACT: {
          if ("layout/item_order_option_contract_0".equals(tag)) {
            return new ItemOrderOptionContractBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_order_option_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSITION: {
          if ("layout/item_position_0".equals(tag)) {
            return new ItemPositionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSITIONALL: {
          if ("layout/item_position_all_0".equals(tag)) {
            return new ItemPositionAllBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_all is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPOSITIONDETAILS: {
          if ("layout/item_position_details_0".equals(tag)) {
            return new ItemPositionDetailsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_position_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRATE: {
          if ("layout/item_rate_0".equals(tag)) {
            return new ItemRateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rate is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCH: {
          if ("layout/item_search_0".equals(tag)) {
            return new ItemSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_search is invalid. Received: " + tag);
        }
        // For item_stop_profit_loss, this case returns a TextListBinding. The _right variant below
        // returns its own ItemStopProfitLossRightBinding.
        case  LAYOUT_ITEMSTOPPROFITLOSS: {
          if ("layout/item_stop_profit_loss_0".equals(tag)) {
            return new TextListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_profit_loss is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTOPPROFITLOSSRIGHT: {
          if ("layout/item_stop_profit_loss_right_0".equals(tag)) {
            return new ItemStopProfitLossRightBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_stop_profit_loss_right is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEDETAIL: {
          if ("layout/item_trade_detail_0".equals(tag)) {
            return new ItemTradeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADEDETAILSHIS: {
          if ("layout/item_trade_details_his_0".equals(tag)) {
            return new ItemTradeDetailsHisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_details_his is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADELOG: {
          if ("layout/item_trade_log_0".equals(tag)) {
            return new ItemTradeLogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRADELOGPOP: {
          if ("layout/item_trade_log_pop_0".equals(tag)) {
            return new ItemTradeLogPopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_trade_log_pop is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADLOG: {
          if ("layout/item_upload_log_0".equals(tag)) {
            return new ItemUploadLogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERTRADEDETAIL: {
          if ("layout/item_user_trade_detail_0".equals(tag)) {
            return new ItemUserTradeDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_trade_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARNINGLIST: {
          if ("layout/item_warning_list_0".equals(tag)) {
            return new ItemWarningListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warning_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWARNINGNOLIST: {
          if ("layout/item_warning_no_list_0".equals(tag)) {
            return new ItemWarningNoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_warning_no_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCLOSEDETAILSRVHEADER: {
          if ("layout/order_close_details_rv_header_0".equals(tag)) {
            return new OrderCloseDetailsRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for order_close_details_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_POPADDKLINEPERIOD: {
          if ("layout/pop_add_kline_period_0".equals(tag)) {
            return new PopAddKlinePeriodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_add_kline_period is invalid. Received: " + tag);
        }
        case  LAYOUT_POPAUTH: {
          if ("layout/pop_auth_0".equals(tag)) {
            return new PopAuthBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_auth is invalid. Received: " + tag);
        }
        // For pop_conndition, this case returns a SettingsPageBinding. The tag keeps the layout's
        // spelling, "pop_conndition".
        case  LAYOUT_POPCONNDITION: {
          if ("layout/pop_conndition_0".equals(tag)) {
            return new SettingsPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_conndition is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCONTENT: {
          if ("layout/pop_content_0".equals(tag)) {
            return new PopContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_content is invalid. Received: " + tag);
        }
        case  LAYOUT_POPCONTRACTEDIT: {
          if ("layout/pop_contract_edit_0".equals(tag)) {
            return new PopContractEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_contract_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_POPDEFAULT: {
          if ("layout/pop_default_0".equals(tag)) {
            return new PopDefaultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_default is invalid. Received: " + tag);
        }
        case  LAYOUT_POPDELETECONFIRM: {
          if ("layout/pop_delete_confirm_0".equals(tag)) {
            return new PopDeleteConfirmBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_delete_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_POPDRAWANALYSIS: {
          if ("layout/pop_draw_analysis_0".equals(tag)) {
            return new PopDrawAnalysisBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_draw_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_POPDRAWLIMITORDER: {
          if ("layout/pop_draw_limit_order_0".equals(tag)) {
            return new PopDrawLimitOrderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_draw_limit_order is invalid. Received: " + tag);
        }
        case  LAYOUT_POPDRAWLINESETTING: {
          if ("layout/pop_draw_line_setting_0".equals(tag)) {
            return new PopDrawLineSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_draw_line_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_POPKEYBOARDEDIT: {
          if ("layout/pop_keyboard_edit_0".equals(tag)) {
            return new PopKeyboardEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_keyboard_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_POPKLINESWITCH: {
          if ("layout/pop_kline_switch_0".equals(tag)) {
            return new PopKlineSwitchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_kline_switch is invalid. Received: " + tag);
        }
        // For pop_loss_up, this case returns a PopLossUpBinding.
        case  LAYOUT_POPLOSSUP: {
          if ("layout/pop_loss_up_0".equals(tag)) {
            return new PopLossUpBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_loss_up is invalid. Received: " + tag);
        }
        case  LAYOUT_POPMESSAGE: {
          if ("layout/pop_message_0".equals(tag)) {
            return new PopMessageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_message is invalid. Received: " + tag);
        }
        case  LAYOUT_POPORDEROPTIONCONTRACT: {
          if ("layout/pop_order_option_contract_0".equals(tag)) {
            return new PopOrderOptionContractBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_order_option_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSAVELINETIP: {
          if ("layout/pop_save_line_tip_0".equals(tag)) {
            return new PopSaveLineTipBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_save_line_tip is invalid. Received: " + tag);
        }
        // For pop_tab, this case returns a PopTabBinding2, so casts of this layout's binding must
        // use the class with the 2 suffix.
        case  LAYOUT_POPTAB: {
          if ("layout/pop_tab_0".equals(tag)) {
            return new PopTabBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_tab is invalid. Received: " + tag);
        }
        // For pop_trade_log, this case returns a PopTradeLogBinding2.
        case  LAYOUT_POPTRADELOG: {
          if ("layout/pop_trade_log_0".equals(tag)) {
            return new PopTradeLogBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_trade_log is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLOADLOG: {
          if ("layout/pop_upload_log_0".equals(tag)) {
            return new PopUploadLogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_upload_log is invalid. Received: " + tag);
        }
        // For pop_warning, this case returns a PopWarningBinding2. The pop_warning_draw case below
        // likewise uses a class with the 2 suffix.
        case  LAYOUT_POPWARNING: {
          if ("layout/pop_warning_0".equals(tag)) {
            return new PopWarningBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_warning is invalid. Received: " + tag);
        }
        // For pop_warning_draw, this case returns a PopWarningDrawBinding2.
        case  LAYOUT_POPWARNINGDRAW: {
          if ("layout/pop_warning_draw_0".equals(tag)) {
            return new PopWarningDrawBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_warning_draw is invalid. Received: " + tag);
        }
        case  LAYOUT_POSITIONALLRVHEADER: {
          if ("layout/position_all_rv_header_0".equals(tag)) {
            return new PositionAllRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for position_all_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_POSITIONDETAILSRVHEADER: {
          if ("layout/position_details_rv_header_0".equals(tag)) {
            return new PositionDetailsRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for position_details_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_POSITIONRVHEADER: {
          if ("layout/position_rv_header_0".equals(tag)) {
            return new PositionRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for position_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_STOPPROFITLOSSRVHEADER: {
          if ("layout/stop_profit_loss_rv_header_0".equals(tag)) {
            return new StopProfitLossRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for stop_profit_loss_rv_header is invalid. Received: " + tag);
        }
        // For time_load_day, this case returns a TimeLoadDayBinding under local id 132.
        case  LAYOUT_TIMELOADDAY: {
          if ("layout/time_load_day_0".equals(tag)) {
            return new TimeLoadDayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for time_load_day is invalid. Received: " + tag);
        }
        case  LAYOUT_TRADEDETAILSRVHEADER: {
          if ("layout/trade_details_rv_header_0".equals(tag)) {
            return new TradeDetailsRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for trade_details_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_USERTRADEDETAILRVHEADER: {
          if ("layout/user_trade_detail_rv_header_0".equals(tag)) {
            return new UserTradeDetailRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for user_trade_detail_rv_header is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNINGLISTRVHEADER: {
          if ("layout/warning_list_rv_header_0".equals(tag)) {
            return new WarningListRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_list_rv_header is invalid. Received: " + tag);
        }
        // This is the last case, local id 138. Every case either returns or throws, so control
        // reaches the method's final return only for unregistered layout ids.
        case  LAYOUT_WARNINGNOLISTRVHEADER: {
          if ("layout/warning_no_list_rv_header_0".equals(tag)) {
            return new WarningNoListRvHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_no_list_rv_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup returned 0, meaning the layout is not registered here. A null
    // return lets the caller try another mapper instead of failing.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. The first view's tag is the one
   * checked, and the method returns null for a null or empty array and for an unregistered layout
   * id.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard runs before views[0] is read, so a null or empty array returns null instead of
    // throwing ArrayIndexOutOfBoundsException or NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single-view overload: 0 means the layout is unknown and
    // leads straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. Whether later views carry tags has no effect here.
      final Object tag = views[0].getTag();
      // A registered layout whose first root has no tag throws, just as in the single-view
      // overload.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a registered layout with a tagged first view falls through and
      // gets null from this overload.
      switch(localizedLayoutId) {
      }
    }
    // For every input that does not throw, this overload returns null.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id. For example, "layout/a_main_0"
   * gives R.layout.a_main, while "a_main" or any unlisted string gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check avoids a pointless map lookup. Its 0 result matches the "not found" value of
    // the line below, so callers test a single sentinel.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys here is what first initializes that nested class. Java
    // runs its static block only on first use, so the map is built only when this method is first
    // called.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing is guarded: a missing key yields the Integer null, which becomes 0 here instead of
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a local BR field id to its name via InnerBrLookup. Only id 0 is registered, so 0 returns
   * "_all" and any other id returns null, which SparseArray.get gives for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As in getLayoutId, this first access is what builds the InnerBrLookup table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on, so the data-binding runtime can also consult them for
   * layouts not registered here. A fresh list and a fresh mapper are created on each call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base-adapters mapper from the androidx data-binding library. It is referenced by
    // its full name because it shares the simple name DataBinderMapperImpl with this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR id-to-name table. As a nested static class, it is initialized only when
   * convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 maps to "_all". This is the only key, so convertBrIdToString resolves no other id.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table. Its static block runs on first access from getLayoutId, so
   * building the HashMap costs nothing until then.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 138 is only an initial capacity. HashMap resizes as needed, and duplicate keys would
     * overwrite earlier entries rather than fail.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(138);

    static {
      // Each key must be exactly the tag string that the matching switch case compares against, or
      // getLayoutId and getDataBinder will disagree about the same layout.
      sKeys.put("layout/a_about_0", com.peltalix.www.R.layout.a_about);
      sKeys.put("layout/a_add_kline_period_0", com.peltalix.www.R.layout.a_add_kline_period);
      sKeys.put("layout/a_add_stop_profit_loss_0", com.peltalix.www.R.layout.a_add_stop_profit_loss);
      sKeys.put("layout/a_add_warning_0", com.peltalix.www.R.layout.a_add_warning);
      sKeys.put("layout/a_album_0", com.peltalix.www.R.layout.a_album);
      sKeys.put("layout/a_auth_0", com.peltalix.www.R.layout.a_auth);
      sKeys.put("layout/a_auth_edit_0", com.peltalix.www.R.layout.a_auth_edit);
      sKeys.put("layout/a_bank_hand_order_0", com.peltalix.www.R.layout.a_bank_hand_order);
      sKeys.put("layout/a_bind_bank_0", com.peltalix.www.R.layout.a_bind_bank);
      sKeys.put("layout/a_change_password_0", com.peltalix.www.R.layout.a_change_password);
      sKeys.put("layout/a_change_stop_profit_loss_0", com.peltalix.www.R.layout.a_change_stop_profit_loss);
      sKeys.put("layout/a_chart_show_line_0", com.peltalix.www.R.layout.a_chart_show_line);
      // The tag "layout/a_choose_company_0" resolves to R.layout.a_choose_company. getDataBinder
      // then builds a TabPageBinding for it.
      sKeys.put("layout/a_choose_company_0", com.peltalix.www.R.layout.a_choose_company);
      sKeys.put("layout/a_choose_price_setting_0", com.peltalix.www.R.layout.a_choose_price_setting);
      sKeys.put("layout/a_common_index_0", com.peltalix.www.R.layout.a_common_index);
      sKeys.put("layout/a_condition_order_0", com.peltalix.www.R.layout.a_condition_order);
      sKeys.put("layout/a_condition_triggerd_order_0", com.peltalix.www.R.layout.a_condition_triggerd_order);
      sKeys.put("layout/a_confirm_settlement_0", com.peltalix.www.R.layout.a_confirm_settlement);
      sKeys.put("layout/a_fingerprint_login_0", com.peltalix.www.R.layout.a_fingerprint_login);
      sKeys.put("layout/a_futures_detail_0", com.peltalix.www.R.layout.a_futures_detail);
      sKeys.put("layout/a_his_settlement_statement_0", com.peltalix.www.R.layout.a_his_settlement_statement);
      sKeys.put("layout/a_index_parameter_0", com.peltalix.www.R.layout.a_index_parameter);
      sKeys.put("layout/a_kline_period_0", com.peltalix.www.R.layout.a_kline_period);
      sKeys.put("layout/a_language_0", com.peltalix.www.R.layout.a_language);
      sKeys.put("layout/a_login_0", com.peltalix.www.R.layout.a_login);
      // The tag "layout/a_main_0" resolves to R.layout.a_main, the same pair that the single-view
      // case for LAYOUT_AMAIN checks.
      sKeys.put("layout/a_main_0", com.peltalix.www.R.layout.a_main);
      sKeys.put("layout/a_message_center_0", com.peltalix.www.R.layout.a_message_center);
      sKeys.put("layout/a_message_detail_0", com.peltalix.www.R.layout.a_message_detail);
      sKeys.put("layout/a_optional_cantract_manage_0", com.peltalix.www.R.layout.a_optional_cantract_manage);
      sKeys.put("layout/a_order_lots_setting_0", com.peltalix.www.R.layout.a_order_lots_setting);
      sKeys.put("layout/a_order_price_setting_0", com.peltalix.www.R.layout.a_order_price_setting);
      sKeys.put("layout/a_over_price_index_setting_0", com.peltalix.www.R.layout.a_over_price_index_setting);
      sKeys.put("layout/a_quote_loop_up_0", com.peltalix.www.R.layout.a_quote_loop_up);
      sKeys.put("layout/a_rate_0", com.peltalix.www.R.layout.a_rate);
      sKeys.put("layout/a_reminde_method_setting_0", com.peltalix.www.R.layout.a_reminde_method_setting);
      sKeys.put("layout/a_reminder_setting_0", com.peltalix.www.R.layout.a_reminder_setting);
      sKeys.put("layout/a_risk_notice_0", com.peltalix.www.R.layout.a_risk_notice);
      sKeys.put("layout/a_search_0", com.peltalix.www.R.layout.a_search);
      sKeys.put("layout/a_setting_0", com.peltalix.www.R.layout.a_setting);
      sKeys.put("layout/a_splash_0", com.peltalix.www.R.layout.a_splash);
      sKeys.put("layout/a_stop_profit_loss_0", com.peltalix.www.R.layout.a_stop_profit_loss);
      sKeys.put("layout/a_stop_profit_loss_setting_0", com.peltalix.www.R.layout.a_stop_profit_loss_setting);
      sKeys.put("layout/a_sub_chart_setting_0", com.peltalix.www.R.layout.a_sub_chart_setting);
      sKeys.put("layout/a_trade_log_0", com.peltalix.www.R.layout.a_trade_log);
      sKeys.put("layout/a_upload_log_0", com.peltalix.www.R.layout.a_upload_log);
      sKeys.put("layout/a_warning_list_0", com.peltalix.www.R.layout.a_warning_list);
      sKeys.put("layout/a_webview_0", com.peltalix.www.R.layout.a_webview);
      sKeys.put("layout/condition_rv_header_0", com.peltalix.www.R.layout.condition_rv_header);
      sKeys.put("layout/entrust_load_rv_header_0", com.peltalix.www.R.layout.entrust_load_rv_header);
      sKeys.put("layout/entrust_rv_header_0", com.peltalix.www.R.layout.entrust_rv_header);
      sKeys.put("layout/f_choose_company_0", com.peltalix.www.R.layout.f_choose_company);
      sKeys.put("layout/f_dayline_0", com.peltalix.www.R.layout.f_dayline);
      sKeys.put("layout/f_market_0", com.peltalix.www.R.layout.f_market);
      sKeys.put("layout/f_no_0", com.peltalix.www.R.layout.f_no);
      sKeys.put("layout/f_order_0", com.peltalix.www.R.layout.f_order);
      sKeys.put("layout/f_order_day_line_0", com.peltalix.www.R.layout.f_order_day_line);
      sKeys.put("layout/f_order_kline_0", com.peltalix.www.R.layout.f_order_kline);
      sKeys.put("layout/f_pankou_0", com.peltalix.www.R.layout.f_pankou);
      sKeys.put("layout/f_position_0", com.peltalix.www.R.layout.f_position);
      sKeys.put("layout/f_stop_profit_loss_0", com.peltalix.www.R.layout.f_stop_profit_loss);
      // The out-of-order position mirrors the put call and the switch case. Since this is a
      // HashMap, insertion order has no effect on lookups.
      sKeys.put("layout/f_add_stop_profit_loss_0", com.peltalix.www.R.layout.f_add_stop_profit_loss);
      // "layout/f_kline_0" resolves to R.layout.f_kline. A tag missing from this map makes
      // getLayoutId return 0.
      sKeys.put("layout/f_kline_0", com.peltalix.www.R.layout.f_kline);
      sKeys.put("layout/f_trade_details_0", com.peltalix.www.R.layout.f_trade_details);
      sKeys.put("layout/item_account_list_0", com.peltalix.www.R.layout.item_account_list);
      sKeys.put("layout/item_add_kline_period_0", com.peltalix.www.R.layout.item_add_kline_period);
      sKeys.put("layout/item_choose_company_0", com.peltalix.www.R.layout.item_choose_company);
      sKeys.put("layout/item_common_index_0", com.peltalix.www.R.layout.item_common_index);
      sKeys.put("layout/item_condition_order_0", com.peltalix.www.R.layout.item_condition_order);
      sKeys.put("layout/item_contract_manager_0", com.peltalix.www.R.layout.item_contract_manager);
      sKeys.put("layout/item_contract_manager_productname_0", com.peltalix.www.R.layout.item_contract_manager_productname);
      sKeys.put("layout/item_entrust_0", com.peltalix.www.R.layout.item_entrust);
      sKeys.put("layout/item_entrust_load_0", com.peltalix.www.R.layout.item_entrust_load);
      sKeys.put("layout/item_index_over_price_left_0", com.peltalix.www.R.layout.item_index_over_price_left);
      sKeys.put("layout/item_index_over_price_right_0", com.peltalix.www.R.layout.item_index_over_price_right);
      sKeys.put("layout/item_index_parameter_left_0", com.peltalix.www.R.layout.item_index_parameter_left);
      sKeys.put("layout/item_index_parameter_right_0", com.peltalix.www.R.layout.item_index_parameter_right);
      sKeys.put("layout/item_kline_period_0", com.peltalix.www.R.layout.item_kline_period);
      sKeys.put("layout/item_main_drawer_0", com.peltalix.www.R.layout.item_main_drawer);
      sKeys.put("layout/item_market_0", com.peltalix.www.R.layout.item_market);
      sKeys.put("layout/item_market_bottom_0", com.peltalix.www.R.layout.item_market_bottom);
      sKeys.put("layout/item_message_center_0", com.peltalix.www.R.layout.item_message_center);
      sKeys.put("layout/item_optional_contract_manager_0", com.peltalix.www.R.layout.item_optional_contract_manager);
      sKeys.put("layout/item_order_close_details_0", com.peltalix.www.R.layout.item_order_close_details);
      sKeys.put("layout/item_order_lots_right_0", com.peltalix.www.R.layout.item_order_lots_right);
      sKeys.put("layout/item_order_option_contract_0", com.peltalix.www.R.layout.item_order_option_contract);
      sKeys.put("layout/item_position_0", com.peltalix.www.R.layout.item_position);
      sKeys.put("layout/item_position_all_0", com.peltalix.www.R.layout.item_position_all);
      sKeys.put("layout/item_position_details_0", com.peltalix.www.R.layout.item_position_details);
      sKeys.put("layout/item_rate_0", com.peltalix.www.R.layout.item_rate);
      sKeys.put("layout/item_search_0", com.peltalix.www.R.layout.item_search);
      sKeys.put("layout/item_stop_profit_loss_0", com.peltalix.www.R.layout.item_stop_profit_loss);
      sKeys.put("layout/item_stop_profit_loss_right_0", com.peltalix.www.R.layout.item_stop_profit_loss_right);
      sKeys.put("layout/item_trade_detail_0", com.peltalix.www.R.layout.item_trade_detail);
      sKeys.put("layout/item_trade_details_his_0", com.peltalix.www.R.layout.item_trade_details_his);
      sKeys.put("layout/item_trade_log_0", com.peltalix.www.R.layout.item_trade_log);
      sKeys.put("layout/item_trade_log_pop_0", com.peltalix.www.R.layout.item_trade_log_pop);
      sKeys.put("layout/item_upload_log_0", com.peltalix.www.R.layout.item_upload_log);
      sKeys.put("layout/item_user_trade_detail_0", com.peltalix.www.R.layout.item_user_trade_detail);
      sKeys.put("layout/item_warning_list_0", com.peltalix.www.R.layout.item_warning_list);
      sKeys.put("layout/item_warning_no_list_0", com.peltalix.www.R.layout.item_warning_no_list);
      sKeys.put("layout/order_close_details_rv_header_0", com.peltalix.www.R.layout.order_close_details_rv_header);
      sKeys.put("layout/pop_add_kline_period_0", com.peltalix.www.R.layout.pop_add_kline_period);
      sKeys.put("layout/pop_auth_0", com.peltalix.www.R.layout.pop_auth);
      // The key keeps the spelling "pop_conndition" and must stay identical to the literal in the
      // LAYOUT_POPCONNDITION case.
      sKeys.put("layout/pop_conndition_0", com.peltalix.www.R.layout.pop_conndition);
      sKeys.put("layout/pop_content_0", com.peltalix.www.R.layout.pop_content);
      sKeys.put("layout/pop_contract_edit_0", com.peltalix.www.R.layout.pop_contract_edit);
      sKeys.put("layout/pop_default_0", com.peltalix.www.R.layout.pop_default);
      sKeys.put("layout/pop_delete_confirm_0", com.peltalix.www.R.layout.pop_delete_confirm);
      sKeys.put("layout/pop_draw_analysis_0", com.peltalix.www.R.layout.pop_draw_analysis);
      sKeys.put("layout/pop_draw_limit_order_0", com.peltalix.www.R.layout.pop_draw_limit_order);
      sKeys.put("layout/pop_draw_line_setting_0", com.peltalix.www.R.layout.pop_draw_line_setting);
      sKeys.put("layout/pop_keyboard_edit_0", com.peltalix.www.R.layout.pop_keyboard_edit);
      sKeys.put("layout/pop_kline_switch_0", com.peltalix.www.R.layout.pop_kline_switch);
      sKeys.put("layout/pop_loss_up_0", com.peltalix.www.R.layout.pop_loss_up);
      sKeys.put("layout/pop_message_0", com.peltalix.www.R.layout.pop_message);
      sKeys.put("layout/pop_order_option_contract_0", com.peltalix.www.R.layout.pop_order_option_contract);
      sKeys.put("layout/pop_save_line_tip_0", com.peltalix.www.R.layout.pop_save_line_tip);
      sKeys.put("layout/pop_tab_0", com.peltalix.www.R.layout.pop_tab);
      sKeys.put("layout/pop_trade_log_0", com.peltalix.www.R.layout.pop_trade_log);
      sKeys.put("layout/pop_upload_log_0", com.peltalix.www.R.layout.pop_upload_log);
      sKeys.put("layout/pop_warning_0", com.peltalix.www.R.layout.pop_warning);
      sKeys.put("layout/pop_warning_draw_0", com.peltalix.www.R.layout.pop_warning_draw);
      sKeys.put("layout/position_all_rv_header_0", com.peltalix.www.R.layout.position_all_rv_header);
      sKeys.put("layout/position_details_rv_header_0", com.peltalix.www.R.layout.position_details_rv_header);
      sKeys.put("layout/position_rv_header_0", com.peltalix.www.R.layout.position_rv_header);
      sKeys.put("layout/stop_profit_loss_rv_header_0", com.peltalix.www.R.layout.stop_profit_loss_rv_header);
      sKeys.put("layout/time_load_day_0", com.peltalix.www.R.layout.time_load_day);
      sKeys.put("layout/trade_details_rv_header_0", com.peltalix.www.R.layout.trade_details_rv_header);
      sKeys.put("layout/user_trade_detail_rv_header_0", com.peltalix.www.R.layout.user_trade_detail_rv_header);
      sKeys.put("layout/warning_list_rv_header_0", com.peltalix.www.R.layout.warning_list_rv_header);
      // This is the final tag entry. With it, every layout registered in INTERNAL_LAYOUT_ID_LOOKUP
      // also has a reverse mapping here.
      sKeys.put("layout/warning_no_list_rv_header_0", com.peltalix.www.R.layout.warning_no_list_rv_header);
    }
  }
}
