/*
 * Wraps the a_stop_profit_loss layout, which pairs a SlidingTabLayout2 tab strip with a
 * ViewPager2. A caller inflates the layout or binds it to an existing view through the static
 * factories, then wires the two public views together. The no-component overloads look up
 * DataBindingUtil's default component and delegate. The actual inflation and binding happen in
 * ViewDataBinding, with the layout id fixed here.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewpager2.widget.ViewPager2;
import com.flyco.tablayout.SlidingTabLayout2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityStopProfitLossBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both views are assigned exactly once; the fields are final, so a binding always refers to the
   * views of the one layout instance it was built from.
   */
  protected ActivityStopProfitLossBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout2 tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityStopProfitLossBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: inflate(inflater) becomes inflate(inflater, defaultComponent), which becomes
    // inflateInternal with root null and attachToRoot false. The result is always an unattached
    // view tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStopProfitLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStopProfitLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityStopProfitLossBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_stop_profit_loss, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStopProfitLossBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityStopProfitLossBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_stop_profit_loss, null, false, component);
  }

  public static ActivityStopProfitLossBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStopProfitLossBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view tree that was inflated from a_stop_profit_loss without re-inflating it; the
    // cast fails if the view belongs to another layout's binding type.
    return (ActivityStopProfitLossBinding)ViewDataBinding.bind(component, view, R.layout.a_stop_profit_loss);
  }
}
