/*
 * Holds typed, non-null references to the views of the a_main layout, so callers reach them
 * without findViewById. These include a DrawerLayout, two LinearLayout drawers, two RecyclerViews,
 * a ViewPager2, several ImageViews and a set of DrawerRightTextView entries. A concrete subclass
 * fills every field once through the protected constructor. The static inflate and bind methods
 * resolve R.layout.a_main through ViewDataBinding and cast the result to this type. No binding
 * variables or observable fields are declared here, so every view update is made by the caller
 * through these fields.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.peltalix.www.view.DrawerRightTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class DrawerMainBindingBase extends ViewDataBinding {

  @NonNull
  public final DrawerRightTextView about;

  @NonNull
  public final DrawerRightTextView auth;

  @NonNull
  public final DrawerRightTextView bankTransfer;

  @NonNull
  public final DrawerRightTextView conditionOrder;

  @NonNull
  public final DrawerRightTextView helpCenter;

  /**
   * Typed as DrawerLayout rather than as a plain View, so callers can open and close its drawers
   * through this field directly.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerRightTextView hisSettlement;

  @NonNull
  public final DrawerRightTextView logout;

  @NonNull
  public final ImageView leftMenu;

  /**
   * The layout holds two separate lists, this one and categoryRecyclerView. Each needs its own
   * adapter and layout manager before it shows any rows.
   */
  @NonNull
  public final RecyclerView exchangeRecyclerView;

  @NonNull
  public final LinearLayout leftDrawer;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final DrawerRightTextView messageCenter;

  @NonNull
  public final DrawerRightTextView optionalManager;

  @NonNull
  public final DrawerRightTextView restartApp;

  @NonNull
  public final DrawerRightTextView runLog;

  @NonNull
  public final ImageView quote;

  @NonNull
  public final DrawerRightTextView setting;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final LinearLayout rightMenu;

  @NonNull
  public final LinearLayout rightDrawer;

  @NonNull
  public final ImageView search;

  @NonNull
  public final DrawerRightTextView stopProfitLoss;

  @NonNull
  public final TextView wsTipsText;

  @NonNull
  public final TextView titleText;

  /**
   * Typed only as View, so this field offers just the generic View operations, such as visibility
   * and background, and no text.
   */
  @NonNull
  public final View unreadDot;

  /**
   * Only the view is held here; a ViewPager2 shows no pages until an adapter is set on it.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final DrawerRightTextView warning;

  @NonNull
  public final LinearLayout wsTipsLayout;

  /**
   * The parameter order must match the order in which the concrete subclass passes its mapped
   * views. Most parameters share the type DrawerRightTextView, so swapping two of them still
   * compiles but wires each field to the wrong view.
   */
  protected DrawerMainBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerRightTextView about,
      DrawerRightTextView auth,
      DrawerRightTextView bankTransfer,
      DrawerRightTextView conditionOrder,
      DrawerRightTextView helpCenter,
      DrawerLayout drawerLayout,
      DrawerRightTextView hisSettlement,
      DrawerRightTextView logout,
      ImageView leftMenu,
      RecyclerView exchangeRecyclerView,
      LinearLayout leftDrawer,
      RecyclerView categoryRecyclerView,
      DrawerRightTextView messageCenter,
      DrawerRightTextView optionalManager,
      DrawerRightTextView restartApp,
      DrawerRightTextView runLog,
      ImageView quote,
      DrawerRightTextView setting,
      ImageView refresh,
      LinearLayout rightMenu,
      LinearLayout rightDrawer,
      ImageView search,
      DrawerRightTextView stopProfitLoss,
      TextView wsTipsText,
      TextView titleText,
      View unreadDot,
      ViewPager2 viewPager,
      DrawerRightTextView warning,
      LinearLayout wsTipsLayout) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks; it is
    // passed through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.auth = auth;
    this.bankTransfer = bankTransfer;
    this.conditionOrder = conditionOrder;
    this.helpCenter = helpCenter;
    this.drawerLayout = drawerLayout;
    this.hisSettlement = hisSettlement;
    this.logout = logout;
    this.leftMenu = leftMenu;
    this.exchangeRecyclerView = exchangeRecyclerView;
    this.leftDrawer = leftDrawer;
    this.categoryRecyclerView = categoryRecyclerView;
    this.messageCenter = messageCenter;
    this.optionalManager = optionalManager;
    this.restartApp = restartApp;
    this.runLog = runLog;
    this.quote = quote;
    this.setting = setting;
    this.refresh = refresh;
    this.rightMenu = rightMenu;
    this.rightDrawer = rightDrawer;
    this.search = search;
    this.stopProfitLoss = stopProfitLoss;
    this.wsTipsText = wsTipsText;
    this.titleText = titleText;
    this.unreadDot = unreadDot;
    this.viewPager = viewPager;
    this.warning = warning;
    this.wsTipsLayout = wsTipsLayout;
  }

  /**
   * Shortest form: it uses the default component and no parent, so the returned root is detached
   * and carries no parent layout params.
   */
  @NonNull
  public static DrawerMainBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root with attachToRoot false only lends layout params to the inflated view. With
   * attachToRoot true, the inflated view is also added to root.
   */
  @NonNull
  public static DrawerMainBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerMainBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DrawerMainBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.a_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DrawerMainBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DrawerMainBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.a_main, null, false, component);
  }

  /**
   * Wraps a view already inflated from a_main, using the default component, instead of inflating
   * the layout again.
   */
  public static DrawerMainBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerMainBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (DrawerMainBindingBase)ViewDataBinding.bind(component, view, R.layout.a_main);
  }
}
