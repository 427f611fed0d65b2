/*
 * Binds the a_upload_log layout, exposing its RecyclerView and a TextView named uploadButton as
 * public final fields. Callers set an adapter on the list and a click listener on the TextView
 * directly through these fields. The inflate overloads reach ViewDataBinding.inflateInternal with
 * the a_upload_log id. The bind overloads wrap an already inflated view of that layout.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class UploadLogBinding extends ViewDataBinding {

  @NonNull
  public final RecyclerView logRecyclerView;

  @NonNull
  public final TextView uploadButton;

  protected UploadLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView logRecyclerView,
      TextView uploadButton) {
    // The parent keeps the root and the component; _localFieldCount is the number of observable
    // fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.logRecyclerView = logRecyclerView;
    this.uploadButton = uploadButton;
  }

  @NonNull
  public static UploadLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are not resolved until the
    // view is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UploadLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UploadLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding registered for a_upload_log.
    return (UploadLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_upload_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static UploadLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (UploadLogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_upload_log, null, false, component);
  }

  public static UploadLogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UploadLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an a_upload_log inflation for the cast to hold.
    return (UploadLogBinding)ViewDataBinding.bind(component, view, R.layout.a_upload_log);
  }
}
