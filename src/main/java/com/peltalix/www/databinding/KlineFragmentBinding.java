/*
 * Exposes the single KLineView of the f_order_kline layout under two field names, both set from
 * one constructor argument. The inflate overloads end in inflateInternal with that layout, and
 * bind wraps a tree already inflated.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.peltalix.www.view.chart.KLineView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class KlineFragmentBinding extends ViewDataBinding {

  @NonNull
  public final KLineView L2;

  /** The same chart as {@link #L2} (AppendEntitiesAction calls it by this name). */
  @NonNull
  public final KLineView kLineChart;

  /**
   * Only one view is taken, so a subclass cannot give the two fields different charts.
   */
  protected KlineFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KLineView L2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
    // Assigning the same reference keeps both names in step: settings or listeners applied through
    // one are seen through the other.
    this.kLineChart = L2;
  }

  @NonNull
  public static KlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KlineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component, which stays null unless set with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KlineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (KlineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_order_kline, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KlineFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the root's layout_ attributes are not applied until the
    // caller adds it with its own params.
    return (KlineFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_order_kline, null, false, component);
  }

  public static KlineFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KlineFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (KlineFragmentBinding)ViewDataBinding.bind(component, view, R.layout.f_order_kline);
  }
}
