/*
 * Holds typed references to the views of the pop_keyboard_edit layout: ten digit keys, sixteen
 * other keys, two LinearLayouts, three plain spacer Views and the tvEdit text view. A concrete
 * subclass fills every field once through the protected constructor, and after that the fields do
 * not change. The static inflate overloads all end in ViewDataBinding.inflateInternal with that
 * layout and differ only in parent, attachment and binding component. bind wraps a view tree that
 * is already inflated.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class KeyboardEditBinding extends ViewDataBinding {

  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView btn2;

  @NonNull
  public final TextView btn3;

  @NonNull
  public final TextView btn4;

  @NonNull
  public final TextView btn5;

  @NonNull
  public final TextView btn6;

  @NonNull
  public final TextView btn7;

  @NonNull
  public final TextView btn8;

  @NonNull
  public final TextView btn9;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnDecrease;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnFull;

  @NonNull
  public final TextView btnHalf;

  @NonNull
  public final TextView btnIncrease;

  @NonNull
  public final TextView btnMax;

  @NonNull
  public final TextView btnMin;

  @NonNull
  public final TextView btnPercent;

  @NonNull
  public final TextView btnPoint;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final TextView btnToggle;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final LinearLayout layoutPercent;

  /**
   * Typed only as View, so callers can change these spacers' visibility or size but reach no
   * widget-specific API.
   */
  @NonNull
  public final View spaceDecrease;

  @NonNull
  public final View spacePercent;

  @NonNull
  public final View spacePoint;

  @NonNull
  public final TextView tvEdit;

  /**
   * Arguments are positional, so a subclass must pass the 32 views in exactly this order; two
   * TextViews swapped here would still compile and wire the wrong keys.
   */
  protected KeyboardEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btn0,
      TextView btn1,
      TextView btn2,
      TextView btn3,
      TextView btn4,
      TextView btn5,
      TextView btn6,
      TextView btn7,
      TextView btn8,
      TextView btn9,
      TextView btnClear,
      TextView btnClose,
      TextView btnCommit,
      TextView btnConfirm,
      TextView btnDecrease,
      TextView btnDelete,
      TextView btnFull,
      TextView btnHalf,
      TextView btnIncrease,
      TextView btnMax,
      TextView btnMin,
      TextView btnPercent,
      TextView btnPoint,
      TextView btnReset,
      TextView btnSubmit,
      TextView btnToggle,
      LinearLayout layoutExtra,
      LinearLayout layoutPercent,
      View spaceDecrease,
      View spacePercent,
      View spacePoint,
      TextView tvEdit) {
    // _localFieldCount tells the base class how many observable fields it tracks for change
    // notifications.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnCommit = btnCommit;
    this.btnConfirm = btnConfirm;
    this.btnDecrease = btnDecrease;
    this.btnDelete = btnDelete;
    this.btnFull = btnFull;
    this.btnHalf = btnHalf;
    this.btnIncrease = btnIncrease;
    this.btnMax = btnMax;
    this.btnMin = btnMin;
    this.btnPercent = btnPercent;
    this.btnPoint = btnPoint;
    this.btnReset = btnReset;
    this.btnSubmit = btnSubmit;
    this.btnToggle = btnToggle;
    this.layoutExtra = layoutExtra;
    this.layoutPercent = layoutPercent;
    this.spaceDecrease = spaceDecrease;
    this.spacePercent = spacePercent;
    this.spacePoint = spacePoint;
    this.tvEdit = tvEdit;
  }

  @NonNull
  public static KeyboardEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload with the default component, which inflates
    // with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static KeyboardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as the four-argument overload with DataBindingUtil's default component, which is null
    // unless one was set with setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KeyboardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new tree is added to root at once; with false, root, if given,
    // only supplies layout params.
    return (KeyboardEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_keyboard_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static KeyboardEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root's layout_ attributes are not applied, so the caller sets layout
    // params when it adds the view.
    return (KeyboardEditBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_keyboard_edit, null, false, component);
  }

  public static KeyboardEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KeyboardEditBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an already inflated pop_keyboard_edit tree, since the
    // lookup is made by that layout id.
    return (KeyboardEditBinding)ViewDataBinding.bind(component, view, R.layout.pop_keyboard_edit);
  }
}
