/*
 * Keeps direct references to the views of a layout whose root is a LinearLayout, looked up once at
 * construction. This class extends ViewDataBinding itself and declares its own view fields. The
 * public constructor has mapBindings fill a 29-slot array from the id table. The private
 * constructor casts each slot into a public final field, then points W2 and scrollView at the same
 * objects as exchangeView and viewPager. Nothing is data-bound: invalidateAll marks the binding
 * dirty and asks for a rebind, and executeBindings only clears the flag.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalix.www.R;
import com.peltalix.www.view.ScrollableViewPager;

public class AFuturesDetailBinding extends ViewDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  public final TextView contractName;

  @NonNull
  public final View exchangeView;

  @NonNull
  public final TextView btnContractList;

  @NonNull
  public final TextView tabPankou;

  @NonNull
  public final TextView tabIntraday;

  @NonNull
  public final TextView tabKline;

  @NonNull
  public final TextView tabTrade;

  @NonNull
  public final RecyclerView contractList;

  @NonNull
  public final ScrollableViewPager viewPager;

  @NonNull
  public final LinearLayout keyboardView;

  @NonNull
  public final View keyboardTagView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView topPriceView;

  @NonNull
  public final TextView middlePriceView;

  @NonNull
  public final TextView bottomPriceView;

  @NonNull
  public final TextView buttonMarket;

  @NonNull
  public final TextView buttonLimit;

  @NonNull
  public final TextView quantityView;

  @NonNull
  public final TextView volumeView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView takeProfitView;

  @NonNull
  public final TextView stopLossView;

  @NonNull
  public final TextView buttonLossUp;

  // Names the detail screen's helpers use for the same views.
  /** the connection indicator (exchangeView), as ShowConnectionStatusTask names it */
  @NonNull
  public final View W2;
  /** the pager (viewPager), whose swiping the keypad turns off and on */
  @NonNull
  public final ScrollableViewPager scrollView;

  /** the chart panes' tools (drawing, order lines, stop-loss lines, alerts), shown on the intraday and K-line pages */
  @NonNull
  public final LinearLayout toolBar;
  @NonNull
  public final TextView toolAnalysis;
  @NonNull
  public final TextView toolOrder;
  @NonNull
  public final TextView toolStopLoss;
  @NonNull
  public final TextView toolWarning;

  /**
   * Starts at -1, so every bit reads as dirty. After that only 0x1 is set, and any non-zero value
   * makes hasPendingBindings true.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Slots 1 to 28 follow the order of the field declarations, and slot 0 is kept for the root.
    // Adding a view needs three changes: a new id here at slot 29, a larger array size in the
    // public constructor, and a matching cast in the private one.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contractName, 1);
    sViewsWithIds.put(R.id.exchangeView, 2);
    sViewsWithIds.put(R.id.btnContractList, 3);
    sViewsWithIds.put(R.id.tabPankou, 4);
    sViewsWithIds.put(R.id.tabIntraday, 5);
    sViewsWithIds.put(R.id.tabKline, 6);
    sViewsWithIds.put(R.id.tabTrade, 7);
    sViewsWithIds.put(R.id.contractList, 8);
    sViewsWithIds.put(R.id.viewPager, 9);
    sViewsWithIds.put(R.id.keyboardView, 10);
    sViewsWithIds.put(R.id.keyboardTagView, 11);
    sViewsWithIds.put(R.id.titleView, 12);
    sViewsWithIds.put(R.id.topPriceView, 13);
    sViewsWithIds.put(R.id.middlePriceView, 14);
    sViewsWithIds.put(R.id.bottomPriceView, 15);
    sViewsWithIds.put(R.id.buttonMarket, 16);
    sViewsWithIds.put(R.id.buttonLimit, 17);
    sViewsWithIds.put(R.id.quantityView, 18);
    sViewsWithIds.put(R.id.volumeView, 19);
    sViewsWithIds.put(R.id.priceView, 20);
    sViewsWithIds.put(R.id.takeProfitView, 21);
    sViewsWithIds.put(R.id.stopLossView, 22);
    sViewsWithIds.put(R.id.buttonLossUp, 23);
    sViewsWithIds.put(R.id.toolBar, 24);
    sViewsWithIds.put(R.id.toolAnalysis, 25);
    sViewsWithIds.put(R.id.toolOrder, 26);
    sViewsWithIds.put(R.id.toolStopLoss, 27);
    sViewsWithIds.put(R.id.toolWarning, 28);
  }

  public AFuturesDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array must be longer than every slot in the table, so 29 covers slot 28.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
  }

  private AFuturesDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked, which is why
    // onFieldChange can return false.
    super(bindingComponent, root, 0);
    this.contractName = (TextView) bindings[1];
    this.exchangeView = (View) bindings[2];
    this.btnContractList = (TextView) bindings[3];
    this.tabPankou = (TextView) bindings[4];
    this.tabIntraday = (TextView) bindings[5];
    this.tabKline = (TextView) bindings[6];
    this.tabTrade = (TextView) bindings[7];
    this.contractList = (RecyclerView) bindings[8];
    // The view at R.id.viewPager must be a ScrollableViewPager, or this cast throws
    // ClassCastException.
    this.viewPager = (ScrollableViewPager) bindings[9];
    this.keyboardView = (LinearLayout) bindings[10];
    this.keyboardTagView = (View) bindings[11];
    this.titleView = (TextView) bindings[12];
    this.topPriceView = (TextView) bindings[13];
    this.middlePriceView = (TextView) bindings[14];
    this.bottomPriceView = (TextView) bindings[15];
    this.buttonMarket = (TextView) bindings[16];
    this.buttonLimit = (TextView) bindings[17];
    this.quantityView = (TextView) bindings[18];
    this.volumeView = (TextView) bindings[19];
    this.priceView = (TextView) bindings[20];
    this.takeProfitView = (TextView) bindings[21];
    this.stopLossView = (TextView) bindings[22];
    this.buttonLossUp = (TextView) bindings[23];
    this.toolBar = (LinearLayout) bindings[24];
    this.toolAnalysis = (TextView) bindings[25];
    this.toolOrder = (TextView) bindings[26];
    this.toolStopLoss = (TextView) bindings[27];
    this.toolWarning = (TextView) bindings[28];
    // These are aliases, not copies: each name refers to the same view object. Both lines must
    // follow the assignments they read, because Java rejects reading a final field before it is
    // assigned.
    this.W2 = this.exchangeView;
    this.scrollView = this.viewPager;
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the tag that data binding used to find the root for slot 0. setRootTag then stores
    // this binding on the root, so that DataBindingUtil.getBinding can return it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // Always false, since no observable field was registered.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Accepts any id and value and stores nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Only clears the dirty state, because there are no expressions to evaluate.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
