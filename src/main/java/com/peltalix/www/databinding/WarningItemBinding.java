/*
 * Binds the item_warning_list layout, exposing an item container, a selectedMark View and six
 * TextViews (name, remark, and up and down price and gain) as public final fields. A row is filled
 * by writing text on these fields and toggling the two plain Views. Inflation routes through
 * ViewDataBinding.inflateInternal with the item_warning_list id. Binding an existing view uses
 * ViewDataBinding.bind with the same id.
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

public abstract class WarningItemBinding extends ViewDataBinding {

  @NonNull
  public final View itemLayout;

  @NonNull
  public final View selectedMark;

  @NonNull
  public final TextView tvDownGain;

  @NonNull
  public final TextView tvDownPrice;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvUpGain;

  @NonNull
  public final TextView tvUpPrice;

  /**
   * The parameter order must match the order in which the concrete subclass passes the found
   * views, or the fields are swapped.
   */
  protected WarningItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemLayout,
      View selectedMark,
      TextView tvDownGain,
      TextView tvDownPrice,
      TextView tvName,
      TextView tvRemark,
      TextView tvUpGain,
      TextView tvUpPrice) {
    // _localFieldCount is the number of observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
    this.selectedMark = selectedMark;
    this.tvDownGain = tvDownGain;
    this.tvDownPrice = tvDownPrice;
    this.tvName = tvName;
    this.tvRemark = tvRemark;
    this.tvUpGain = tvUpGain;
    this.tvUpPrice = tvUpPrice;
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // An adapter for a RecyclerView passes attachToRoot false, because the list attaches item
    // views itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the layout id maps to this binding's concrete subclass.
    return (WarningItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_warning_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (WarningItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_warning_list, null, false, component);
  }

  public static WarningItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WarningItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from item_warning_list gives a binding of this type.
    return (WarningItemBinding)ViewDataBinding.bind(component, view, R.layout.item_warning_list);
  }
}
