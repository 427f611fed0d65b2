/*
 * Holds the views of the a_message_center layout: a BackView, the titleBar RelativeLayout, the
 * messageRecycler list and the titleText view. A subclass sets them once through the constructor,
 * and they stay fixed after that. Inflation ends in inflateInternal with that layout, and bind
 * wraps a tree already inflated.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.peltalix.www.view.BackView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class MessageCenterBinding extends ViewDataBinding {

  @NonNull
  public final BackView backView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final RecyclerView messageRecycler;

  @NonNull
  public final TextView titleText;

  protected MessageCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackView backView,
      RelativeLayout titleBar,
      RecyclerView messageRecycler,
      TextView titleText) {
    // _localFieldCount tells the base class how many observed fields to allocate listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.titleBar = titleBar;
    this.messageRecycler = messageRecycler;
    this.titleText = titleText;
  }

  @NonNull
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the deprecated two-argument overload with the default component, so the tree has no
    // parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the tree joins root immediately; if false, root only lends layout
    // params.
    return (MessageCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_message_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MessageCenterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MessageCenterBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_message_center, null, false, component);
  }

  public static MessageCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessageCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated a_message_center tree.
    return (MessageCenterBinding)ViewDataBinding.bind(component, view, R.layout.a_message_center);
  }
}
