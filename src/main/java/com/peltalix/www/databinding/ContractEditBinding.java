/*
 * Holds the agree icon and label, a confirm view and a detail button from the pop_contract_edit
 * layout, and inflates or binds that layout through the ViewDataBinding helpers. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent() and otherwise behave like their
 * deprecated counterparts.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ContractEditBinding extends ViewDataBinding {

  @NonNull
  public final ImageView agreeIcon;

  @NonNull
  public final TextView agreeLabel;

  @NonNull
  public final View confirmView;

  @NonNull
  public final TextView detailButton;

  /**
   * confirmView is typed as a plain View, so callers need a cast for anything beyond View methods;
   * the other three fields keep their widget types.
   */
  protected ContractEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agreeIcon,
      TextView agreeLabel,
      View confirmView,
      TextView detailButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeIcon = agreeIcon;
    this.agreeLabel = agreeLabel;
    this.confirmView = confirmView;
    this.detailButton = detailButton;
  }

  @NonNull
  public static ContractEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContractEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContractEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate path for this binding ends here, so this line and the one below are where the
    // layout id is named.
    return (ContractEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_contract_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContractEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ContractEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_contract_edit, null, false, component);
  }

  public static ContractEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContractEditBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the same layout id as inflation. Both places must name pop_contract_edit, or bind and
    // inflate would produce bindings for different layouts.
    return (ContractEditBinding)ViewDataBinding.bind(component, view, R.layout.pop_contract_edit);
  }
}
