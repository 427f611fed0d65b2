/*
 * Binds the item_index_parameter_right layout, holding its LinearLayout container and TextViews
 * nameText and valueText in public final fields set once by the constructor. Static inflate
 * overloads route to ViewDataBinding.inflateInternal and bind overloads to ViewDataBinding.bind
 * with that layout id. The forms without a component use DataBindingUtil's default.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class IndexParameterItemBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  /**
   * nameText and valueText share a type, so their order must match the concrete subclass's call;
   * swapping them compiles but makes each field point at the other's view.
   */
  protected IndexParameterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container,
      TextView nameText,
      TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameText = nameText;
    this.valueText = valueText;
  }

  @NonNull
  public static IndexParameterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IndexParameterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a parent with attachToRoot false gives the view that parent's layout params without
    // attaching it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IndexParameterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (IndexParameterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_index_parameter_right, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IndexParameterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (IndexParameterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_index_parameter_right, null, false, component);
  }

  public static IndexParameterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IndexParameterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (IndexParameterItemBinding)ViewDataBinding.bind(component, view, R.layout.item_index_parameter_right);
  }
}
