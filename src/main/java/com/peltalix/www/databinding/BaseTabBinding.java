/*
 * Binds the a_choose_company layout, which holds a BackView, a title TextView, a SlidingTabLayout2
 * and a ViewPager2. Callers typically link the tab strip to the pager after obtaining an instance.
 * Instances come from static factories that inflate the layout or bind to an existing view. Short
 * overloads add DataBindingUtil's default component and delegate to the component-taking ones,
 * which call ViewDataBinding.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.flyco.tablayout.SlidingTabLayout2;
import com.peltalix.www.view.BackView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class BaseTabBinding extends ViewDataBinding {

  @NonNull
  public final BackView backView;

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Each of the four views has a distinct type here, so a mismatched argument order is rejected at
   * compile time.
   */
  protected BaseTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackView backView,
      SlidingTabLayout2 tabLayout,
      TextView titleText,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is R.layout.a_choose_company in every factory. The cast succeeds only if the
    // binding registered for that id is a BaseTabBinding.
    return (BaseTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_choose_company, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BaseTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (BaseTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_choose_company, null, false, component);
  }

  public static BaseTabBinding bind(@NonNull View view) {
    // Binds an already inflated a_choose_company tree, using the default component; no views are
    // created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (BaseTabBinding)ViewDataBinding.bind(component, view, R.layout.a_choose_company);
  }
}
