/*
 * Exposes the two TextViews of the pop_save_line_tip layout, pop1Current and pop1Next, and
 * provides the static entry points that inflate that layout or attach to a view already inflated
 * from it. Each plain overload supplies DataBindingUtil's default component and forwards to a
 * deprecated overload, which calls ViewDataBinding and casts the result to this type. The concrete
 * views arrive from a subclass through the protected constructor.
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

public abstract class PopSaveLineBinding extends ViewDataBinding {

  @NonNull
  public final TextView pop1Current;

  @NonNull
  public final TextView pop1Next;

  protected PopSaveLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView pop1Current,
      TextView pop1Next) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pop1Current = pop1Current;
    this.pop1Next = pop1Next;
  }

  @NonNull
  public static PopSaveLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false, through the overload that takes a
    // component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopSaveLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopSaveLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (PopSaveLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_save_line_tip, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopSaveLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopSaveLineBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_save_line_tip, null, false, component);
  }

  public static PopSaveLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopSaveLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from pop_save_line_tip.
    return (PopSaveLineBinding)ViewDataBinding.bind(component, view, R.layout.pop_save_line_tip);
  }
}
