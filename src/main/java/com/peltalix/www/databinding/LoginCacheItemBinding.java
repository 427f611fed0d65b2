/*
 * Gives typed access to tvLoginName, the one TextView of the item_account_list layout, filled once
 * through the protected constructor. The inflate overloads go through inflateInternal with that
 * layout, and bind attaches to a tree already inflated.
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

public abstract class LoginCacheItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvLoginName;

  protected LoginCacheItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvLoginName) {
    // _localFieldCount sizes the base class's tracking of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLoginName = tvLoginName;
  }

  @NonNull
  public static LoginCacheItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the deprecated two-argument overload, so the row is built with no parent
    // and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginCacheItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which is null unless set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LoginCacheItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (LoginCacheItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LoginCacheItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LoginCacheItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_account_list, null, false, component);
  }

  public static LoginCacheItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LoginCacheItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated item_account_list tree.
    return (LoginCacheItemBinding)ViewDataBinding.bind(component, view, R.layout.item_account_list);
  }
}
