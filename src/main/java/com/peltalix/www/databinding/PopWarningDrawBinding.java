/*
 * Exposes three views of the pop_warning_draw layout: two TextViews, popWawOderDraw and
 * popWawCancel, and a plain View, popWawClose. It also provides static factories that inflate
 * pop_warning_draw or bind to a view built from it. Each plain factory adds DataBindingUtil's
 * default component and forwards to a deprecated overload that calls ViewDataBinding and casts the
 * result. A subclass supplies the views through the protected constructor.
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

public abstract class PopWarningDrawBinding extends ViewDataBinding {

  @NonNull
  public final TextView popWawOderDraw;

  @NonNull
  public final TextView popWawCancel;

  /**
   * Typed only as View, so callers can attach click handling but cannot use TextView methods
   * without a cast.
   */
  @NonNull
  public final View popWawClose;

  protected PopWarningDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popWawOderDraw,
      TextView popWawCancel,
      View popWawClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popWawOderDraw = popWawOderDraw;
    this.popWawCancel = popWawCancel;
    this.popWawClose = popWawClose;
  }

  @NonNull
  public static PopWarningDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root to
    // a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopWarningDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopWarningDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (PopWarningDrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_warning_draw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopWarningDrawBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopWarningDrawBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_warning_draw, null, false, component);
  }

  public static PopWarningDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopWarningDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to come from pop_warning_draw.
    return (PopWarningDrawBinding)ViewDataBinding.bind(component, view, R.layout.pop_warning_draw);
  }
}
