/*
 * Holds the single TextView L2 of the item_upload_log layout, which a subclass sets once. The
 * inflate overloads route to inflateInternal with that layout, and bind wraps a tree inflated
 * before.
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

public abstract class LogItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView L2;

  protected LogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView L2) {
    super(_bindingComponent, _root, _localFieldCount);
    // Final field, so L2 stays the view given here for the binding's lifetime.
    this.L2 = L2;
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the deprecated Object-component overload with the default component, giving no parent
    // and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root immediately; false leaves adding it to the caller.
    return (LogItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_upload_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LogItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_upload_log, null, false, component);
  }

  public static LogItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LogItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated item_upload_log tree.
    return (LogItemBinding)ViewDataBinding.bind(component, view, R.layout.item_upload_log);
  }
}
