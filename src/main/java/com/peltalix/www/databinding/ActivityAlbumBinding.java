/*
 * Declares the view fields for the a_album layout and the static helpers that create them. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.a_album and casts the
 * result, while bind wraps a view that already exists. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies the views through the
 * protected constructor, which stores them in public final fields.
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

public abstract class ActivityAlbumBinding extends ViewDataBinding {

  @NonNull
  public final View backView;

  @NonNull
  public final View confirmView;

  @NonNull
  public final RecyclerView recyclerView;

  protected ActivityAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backView,
      View confirmView,
      RecyclerView recyclerView) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its observed-field tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.confirmView = confirmView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_album, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view hierarchy has no parent.
    return (ActivityAlbumBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_album, null, false, component);
  }

  public static ActivityAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated a_album layout.
    return (ActivityAlbumBinding)ViewDataBinding.bind(component, view, R.layout.a_album);
  }
}
