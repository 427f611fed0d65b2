/*
 * Holds the checkMark View and nameText TextView of the item_index_parameter_left layout, both set
 * once by a subclass through the constructor. The inflate overloads end in inflateInternal with
 * that layout, and bind wraps a tree already inflated.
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

public abstract class NameSelectItemBinding2 extends ViewDataBinding {

  /**
   * Typed only as View, so callers can toggle its visibility or background but not any
   * widget-specific API.
   */
  @NonNull
  public final View checkMark;

  @NonNull
  public final TextView nameText;

  protected NameSelectItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View checkMark,
      TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkMark = checkMark;
    this.nameText = nameText;
  }

  @NonNull
  public static NameSelectItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Takes the deprecated two-argument route with the default component, giving no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NameSelectItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds DataBindingUtil's default component, which is null unless set via setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NameSelectItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (NameSelectItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item_index_parameter_left, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NameSelectItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (NameSelectItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.item_index_parameter_left, null, false, component);
  }

  public static NameSelectItemBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NameSelectItemBinding2 bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated item_index_parameter_left tree.
    return (NameSelectItemBinding2)ViewDataBinding.bind(component, view, R.layout.item_index_parameter_left);
  }
}
