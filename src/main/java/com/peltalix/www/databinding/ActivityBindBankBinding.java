/*
 * Gives typed access to the views of layout a_bind_bank: seven final fields (one text view, five
 * edit texts and a final text view) are set once by the constructor. All inflate and bind
 * overloads funnel into a ViewDataBinding call keyed by R.layout.a_bind_bank. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityBindBankBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvRealName;

  @NonNull
  public final EditText etBankCard;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etProvince;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etBranch;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Arguments are copied in parameter order, so adding a view means adding a parameter, a field
   * and an assignment in matching positions.
   */
  protected ActivityBindBankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvRealName,
      EditText etBankCard,
      EditText etBankName,
      EditText etProvince,
      EditText etCity,
      EditText etBranch,
      TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRealName = tvRealName;
    this.etBankCard = etBankCard;
    this.etBankName = etBankName;
    this.etProvince = etProvince;
    this.etCity = etCity;
    this.etBranch = etBranch;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static ActivityBindBankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root and attachToRoot false, root only supplies layout params. With true, the
   * inflated tree is also added to root.
   */
  @NonNull
  public static ActivityBindBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBindBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityBindBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_bind_bank, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityBindBankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and false, so the result is detached and gets no parent layout params.
    return (ActivityBindBankBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_bind_bank, null, false, component);
  }

  /**
   * The view must be the root of an a_bind_bank inflation, and the returned binding is cast to
   * this type.
   */
  public static ActivityBindBankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBindBankBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBindBankBinding)ViewDataBinding.bind(component, view, R.layout.a_bind_bank);
  }
}
