/*
 * Gives typed access to the cancel and confirm text views of the R.layout.pop_delete_confirm
 * layout. It can inflate a new copy of that layout or wrap a view already inflated from it. The
 * shorter overloads add DataBindingUtil's default component and hand off to the deprecated
 * overloads, which alone call ViewDataBinding and cast its result to this type.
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

public abstract class PopupCheckListBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  /**
   * A subclass resolves the two views and passes them in. Each view is stored once in a final
   * field, so a binding stays tied to the layout instance it was built for.
   */
  protected PopupCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCancel,
      TextView tvConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @NonNull
  public static PopupCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Root only lends layout params unless attachToRoot is true, in which case the inflated view
    // is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if ViewDataBinding returns a binding of another class for
    // this layout id.
    return (PopupCheckListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_delete_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupCheckListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopupCheckListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_delete_confirm, null, false, component);
  }

  public static PopupCheckListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupCheckListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.pop_delete_confirm, because ViewDataBinding looks up the
    // binding by that layout id.
    return (PopupCheckListBinding)ViewDataBinding.bind(component, view, R.layout.pop_delete_confirm);
  }
}
