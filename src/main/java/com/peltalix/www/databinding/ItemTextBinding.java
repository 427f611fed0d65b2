/*
 * Abstract binding type for the pop_content layout. It declares no view fields, so only the
 * inflated root is reachable. The inflate overloads funnel into ViewDataBinding.inflateInternal,
 * and the bind overloads into ViewDataBinding.bind. Both use this layout and the default component
 * unless one is given.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ItemTextBinding extends ViewDataBinding {

  /**
   * With no view fields, callers reach the inflated pop_content views only through the root
   * returned by getRoot().
   */
  protected ItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The resulting binding is cast, so this throws ClassCastException if pop_content produces
    // another binding class.
    return (ItemTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_content, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_content, null, false, component);
  }

  public static ItemTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated pop_content view instead of inflating a new one.
    return (ItemTextBinding)ViewDataBinding.bind(component, view, R.layout.pop_content);
  }
}
