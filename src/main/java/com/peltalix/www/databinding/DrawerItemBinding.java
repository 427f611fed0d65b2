/*
 * Exposes the single TextView of the item_main_drawer layout as nameText, together with static
 * methods that inflate that layout or bind an existing view of it. Every inflate and bind overload
 * ends in a ViewDataBinding call with R.layout.item_main_drawer. The shorter forms supply
 * DataBindingUtil.getDefaultComponent() as the component.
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

public abstract class DrawerItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  /**
   * Protected because instances come from the concrete binding that ViewDataBinding selects for
   * item_main_drawer. The casts in the factories below hold only while that binding extends this
   * type.
   */
  protected DrawerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, this resolves to the two-argument overload, which inflates with a null
    // root and attachToRoot false. The returned row is therefore detached and has no parent layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (DrawerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_main_drawer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DrawerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DrawerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_main_drawer, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_main_drawer instead of inflating a new one. The layout
   * id passed on is fixed, so the view must come from that layout.
   */
  public static DrawerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrawerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (DrawerItemBinding)ViewDataBinding.bind(component, view, R.layout.item_main_drawer);
  }
}
