/*
 * Binds the item_warning_no_list layout, exposing an item container, a selectedMark View and
 * TextViews for name, remark, trigger reason and trigger time as public final fields. A row is
 * filled by setting text and View state through these fields. Inflation goes through
 * ViewDataBinding.inflateInternal with the item_warning_no_list id. Binding an existing view goes
 * through ViewDataBinding.bind with the same id.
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

public abstract class WarningTriggerItemBinding extends ViewDataBinding {

  @NonNull
  public final View itemLayout;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTriggerReason;

  @NonNull
  public final TextView tvTriggerTime;

  /**
   * The parameter order must match the order in which the concrete subclass passes the found
   * views, or the fields get the wrong views.
   */
  protected WarningTriggerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemLayout,
      View selectedMark,
      TextView tvName,
      TextView tvRemark,
      TextView tvTriggerReason,
      TextView tvTriggerTime) {
    // _localFieldCount is the number of observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.selectedMark = selectedMark;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvTriggerReason = tvTriggerReason;
    this.tvTriggerTime = tvTriggerTime;
  }

  @NonNull
  public static WarningTriggerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout parameters are ignored until a container
    // adds the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WarningTriggerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // RecyclerView adapters pass attachToRoot false, because the list attaches its item views
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningTriggerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is item_warning_no_list, so the cast depends on that layout being built as
    // this binding type.
    return (WarningTriggerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_warning_no_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WarningTriggerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (WarningTriggerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_warning_no_list, null, false, component);
  }

  public static WarningTriggerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningTriggerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_warning_no_list inflation for the cast to hold.
    return (WarningTriggerItemBinding)ViewDataBinding.bind(component, view, R.layout.item_warning_no_list);
  }
}
