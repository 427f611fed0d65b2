/*
 * Exposes the two RecyclerViews of the a_common_index layout and creates or attaches a binding for
 * that layout. Inflation and binding both go through ViewDataBinding static helpers with the same
 * layout id, and the overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class CommonIndexBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView typeOneRecyclerView;

  @NonNull
  public final RecyclerView typeTwoRecyclerView;

  /**
   * The subclass hands in both lists after the layout's views are found. Because the fields are
   * final, they stay fixed for the life of the binding.
   */
  protected CommonIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView typeOneRecyclerView,
      RecyclerView typeTwoRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.typeOneRecyclerView = typeOneRecyclerView;
    this.typeTwoRecyclerView = typeTwoRecyclerView;
  }

  @NonNull
  public static CommonIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates without a parent, so the caller must add
    // the returned root view to a parent itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CommonIndexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_common_index, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommonIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (CommonIndexBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_common_index, null, false, component);
  }

  public static CommonIndexBinding bind(@NonNull View view) {
    // Uses the default component, and the view must be the root of a_common_index for the cast in
    // the next overload to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonIndexBinding)ViewDataBinding.bind(component, view, R.layout.a_common_index);
  }
}
