/*
 * Binds the item_common_index layout, exposing its single TextView as L2, and inflates or binds
 * that layout through the ViewDataBinding helpers with a fixed layout id.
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

public abstract class CommonIndexItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView L2;

  /**
   * Stores the single TextView as given; the subclass passes it after finding it in the inflated
   * view tree.
   */
  protected CommonIndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView L2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.L2 = L2;
  }

  @NonNull
  public static CommonIndexItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default component. attachToRoot has an effect only when root is non-null; with a
    // null root the new view stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CommonIndexItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_index, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonIndexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CommonIndexItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_common_index, null, false, component);
  }

  public static CommonIndexItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonIndexItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind builds for item_common_index, so the class
    // registered for that layout must extend this type.
    return (CommonIndexItemBinding)ViewDataBinding.bind(component, view, R.layout.item_common_index);
  }
}
