/*
 * Abstract binding type for the pop_message layout. It exposes one LinearLayout field,
 * btnHeaderImg, which a subclass sets through the constructor. The inflate and bind overloads fill
 * in the default data binding component, then create the binding from that fixed layout with
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast it to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ItemLinearBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout btnHeaderImg;

  /**
   * The single view arrives already cast by the subclass, and the local field count goes straight
   * to ViewDataBinding.
   */
  protected ItemLinearBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnHeaderImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnHeaderImg = btnHeaderImg;
  }

  @NonNull
  public static ItemLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root is used only to create the inflated view's layout parameters,
    // and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemLinearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the overload above with no parent, so the result is not attached anywhere.
    return (ItemLinearBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_message, null, false, component);
  }

  public static ItemLinearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLinearBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException if the binding created for the view is not an ItemLinearBinding.
    return (ItemLinearBinding)ViewDataBinding.bind(component, view, R.layout.pop_message);
  }
}
