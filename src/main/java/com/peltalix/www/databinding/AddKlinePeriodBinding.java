/*
 * Binds the pop_add_kline_period layout, which holds two TextViews, two EditTexts for input and
 * cancel and confirm TextViews. Callers inflate the layout through a static factory, read the
 * entered text from the EditTexts and react to the two buttons. Short overloads take
 * DataBindingUtil's default component and delegate to component-taking ones. Those call
 * ViewDataBinding with this layout id.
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

public abstract class AddKlinePeriodBinding extends ViewDataBinding {

  @NonNull
  public final TextView firstFrame;

  @NonNull
  public final TextView secondFrame;

  /**
   * Both inputs are EditText. A caller reading them must handle empty text, since nothing here
   * restricts what is typed.
   */
  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final EditText periodEdit;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Six views arrive positionally, four of them TextView. The assignments must keep each argument
   * with its same-named field, because a mix-up between the TextView parameters would compile
   * silently.
   */
  protected AddKlinePeriodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstFrame,
      TextView secondFrame,
      EditText inputEdit,
      EditText periodEdit,
      TextView cancelButton,
      TextView confirmButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.inputEdit = inputEdit;
    this.periodEdit = periodEdit;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @NonNull
  public static AddKlinePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddKlinePeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AddKlinePeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false and a non-null root, root only supplies layout parameters for this
    // layout. With true, the inflated tree is added to root.
    return (AddKlinePeriodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_add_kline_period, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AddKlinePeriodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (AddKlinePeriodBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_add_kline_period, null, false, component);
  }

  public static AddKlinePeriodBinding bind(@NonNull View view) {
    // Binding to an existing view finds the six views in that tree instead of creating new ones;
    // the returned fields refer to that tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddKlinePeriodBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddKlinePeriodBinding)ViewDataBinding.bind(component, view, R.layout.pop_add_kline_period);
  }
}
