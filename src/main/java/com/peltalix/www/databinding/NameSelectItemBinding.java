/*
 * Holds the single name TextView of the item_contract_manager_productname layout, which a subclass
 * assigns once. The inflate overloads call inflateInternal with that layout, and bind wraps an
 * already inflated tree.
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

public abstract class NameSelectItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView name;

  protected NameSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name) {
    // _localFieldCount sizes the base class's observed-field listeners.
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  @NonNull
  public static NameSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the deprecated two-argument overload: default component, no parent, attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NameSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the new view to root; false only borrows root's layout params.
    return (NameSelectItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_contract_manager_productname, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NameSelectItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the root view's layout_ attributes are not applied.
    return (NameSelectItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_contract_manager_productname, null, false, component);
  }

  public static NameSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NameSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated item_contract_manager_productname tree.
    return (NameSelectItemBinding)ViewDataBinding.bind(component, view, R.layout.item_contract_manager_productname);
  }
}
