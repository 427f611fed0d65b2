/*
 * Holds tvTime and tvTitle, the two TextViews of one item_message_center row, which a subclass
 * sets once. The inflate overloads end in inflateInternal with that layout, and bind wraps a row
 * already inflated.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class MessageItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both views are TextViews, so a subclass passing them in the wrong order would compile and show
   * time and title swapped.
   */
  protected MessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which is null unless set via setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passing a parent as root with attachToRoot false gives the row its layout params without
    // adding it.
    return (MessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MessageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_message_center, null, false, component);
  }

  public static MessageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated item_message_center row.
    return (MessageItemBinding)ViewDataBinding.bind(component, view, R.layout.item_message_center);
  }
}
