/*
 * Holds the two TextViews of the pop_tab layout, pop2Primary and pop2Secondary, along with the
 * static factories that inflate pop_tab or bind to a view built from it. The non-deprecated
 * overloads fill in DataBindingUtil's default component and delegate to deprecated ones. Those
 * call ViewDataBinding.inflateInternal or bind, then cast to this abstract type, whose subclass
 * provides the views.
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

public abstract class PopTabBinding extends ViewDataBinding {

  @NonNull
  public final TextView pop2Primary;

  @NonNull
  public final TextView pop2Secondary;

  protected PopTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pop2Primary,
      TextView pop2Secondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pop2Primary = pop2Primary;
    this.pop2Secondary = pop2Secondary;
  }

  @NonNull
  public static PopTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with a null parent and attachToRoot
    // false, so the caller must add the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PopTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopTabBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_tab, null, false, component);
  }

  public static PopTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast, so the view must come from pop_tab.
    return (PopTabBinding)ViewDataBinding.bind(component, view, R.layout.pop_tab);
  }
}
