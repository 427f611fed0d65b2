/*
 * Gives typed access to the title, message, cancel and confirm text views of the pop_default
 * layout, and creates or attaches that layout through the ViewDataBinding helpers. The short
 * overloads supply DataBindingUtil.getDefaultComponent() and defer to the deprecated ones, which
 * fix the layout id.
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

public abstract class DefaultPopBinding extends ViewDataBinding {

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  /**
   * The four views are stored once as given. No listeners are set here, so callers attach any
   * click handling to cancelButton and confirmButton.
   */
  protected DefaultPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelButton,
      TextView confirmButton,
      TextView messageText,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @NonNull
  public static DefaultPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DefaultPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DefaultPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a ViewDataBinding, which is cast here to this type for the
    // pop_default layout.
    return (DefaultPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_default, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DefaultPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (DefaultPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_default, null, false, component);
  }

  public static DefaultPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DefaultPopBinding bind(@NonNull View view, @Nullable Object component) {
    // view must come from pop_default for the cast to succeed.
    return (DefaultPopBinding)ViewDataBinding.bind(component, view, R.layout.pop_default);
  }
}
