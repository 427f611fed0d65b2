/*
 * Holds the views of the f_market layout: two RecyclerViews, two arrow ImageViews, two title
 * TextViews and two LinearLayouts. A subclass sets all eight once through the constructor, and
 * callers then reach the lists and headers directly. The inflate overloads end in inflateInternal
 * with that layout, and bind wraps a tree inflated earlier.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class MarketListBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView horizontalRecycler;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final TextView quotaTitle1;

  @NonNull
  public final TextView quotaTitle2;

  @NonNull
  public final LinearLayout quotaTitleLayout1;

  @NonNull
  public final LinearLayout quotaTitleLayout2;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RecyclerView rv;

  /**
   * Views arrive in constructor order, and the two lists, two arrows, two titles and two layouts
   * each share a type, so a swap within a pair would compile and wire the wrong view.
   */
  protected MarketListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView horizontalRecycler,
      ImageView leftArrow,
      TextView quotaTitle1,
      TextView quotaTitle2,
      LinearLayout quotaTitleLayout1,
      LinearLayout quotaTitleLayout2,
      ImageView rightArrow,
      RecyclerView rv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.horizontalRecycler = horizontalRecycler;
    this.leftArrow = leftArrow;
    this.quotaTitle1 = quotaTitle1;
    this.quotaTitle2 = quotaTitle2;
    this.quotaTitleLayout1 = quotaTitleLayout1;
    this.quotaTitleLayout2 = quotaTitleLayout2;
    this.rightArrow = rightArrow;
    this.rv = rv;
  }

  @NonNull
  public static MarketListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (MarketListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_market, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MarketListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and attachToRoot false, so the caller supplies layout params when it adds the
    // returned root.
    return (MarketListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.f_market, null, false, component);
  }

  public static MarketListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MarketListBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated f_market tree.
    return (MarketListBinding)ViewDataBinding.bind(component, view, R.layout.f_market);
  }
}
