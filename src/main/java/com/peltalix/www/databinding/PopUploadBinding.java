/*
 * Exposes six views of the pop_upload_log layout: title and subtitle TextViews, a LinearLayout
 * container, a ProgressBar, and two more TextViews for percent and close. Static factories inflate
 * pop_upload_log or bind to a view already built from it. The plain overloads add
 * DataBindingUtil's default component and delegate to deprecated overloads that call
 * ViewDataBinding and cast. A subclass supplies the views through the protected constructor, in
 * declared order.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class PopUploadBinding extends ViewDataBinding {

  @NonNull
  public final TextView popUploadTitle;

  @NonNull
  public final TextView popUploadSubtitle;

  @NonNull
  public final LinearLayout popUploadProgress;

  @NonNull
  public final ProgressBar popUploadLinear;

  @NonNull
  public final TextView popUploadPercent;

  @NonNull
  public final TextView popUploadClose;

  /**
   * All four TextView parameters share a type, so passing them in a different order still compiles
   * but assigns views to the wrong fields.
   */
  protected PopUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView popUploadTitle,
      TextView popUploadSubtitle,
      LinearLayout popUploadProgress,
      ProgressBar popUploadLinear,
      TextView popUploadPercent,
      TextView popUploadClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.popUploadTitle = popUploadTitle;
    this.popUploadSubtitle = popUploadSubtitle;
    this.popUploadProgress = popUploadProgress;
    this.popUploadLinear = popUploadLinear;
    this.popUploadPercent = popUploadPercent;
    this.popUploadClose = popUploadClose;
  }

  @NonNull
  public static PopUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the layout's binding being a subclass of this type.
    return (PopUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_upload_log, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (PopUploadBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_upload_log, null, false, component);
  }

  public static PopUploadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopUploadBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopUploadBinding)ViewDataBinding.bind(component, view, R.layout.pop_upload_log);
  }
}
