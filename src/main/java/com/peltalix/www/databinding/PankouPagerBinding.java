/*
 * Gives typed access to the tab strip (a SlidingTabLayout2) and the ViewPager2 of the f_no layout.
 * inflate builds the layout and bind adopts a view already inflated from it. ViewDataBinding
 * creates the concrete subclass, which fills both fields through the protected constructor.
 * Nothing in this class connects the tab strip to the pager.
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

public abstract class PankouPagerBinding extends ViewDataBinding {

  @NonNull
  public final SlidingTabLayout2 tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The two views arrive by position. Their different types make a swapped order fail to compile.
   */
  protected PankouPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout2 tabLayout,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static PankouPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // This uses the default component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PankouPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PankouPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, f_no is added to root, and the returned value is still this binding.
    return (PankouPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_no, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PankouPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PankouPagerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_no, null, false, component);
  }

  public static PankouPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PankouPagerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class wraps view.
    return (PankouPagerBinding)ViewDataBinding.bind(component, view, R.layout.f_no);
  }
}
