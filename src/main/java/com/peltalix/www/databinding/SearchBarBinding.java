/*
 * Abstract binding type for the time_load_day layout. It exposes seven views, including a
 * BackView, an EditText, two Buttons, an ImageView, a FrameLayout and a title TextView, as public
 * final fields set by a subclass through the constructor. Inflate overloads lacking a component
 * add DataBindingUtil.getDefaultComponent() and reach ViewDataBinding.inflateInternal. The bind
 * overloads reach ViewDataBinding.bind. Both cast the result to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;
import com.peltalix.www.view.BackView;

public abstract class SearchBarBinding extends ViewDataBinding {

  @NonNull
  public final BackView backView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter order (backView, imageView, frameLayout, confirmButton, cancelButton, titleText,
   * editText) differs from the field declaration order, so subclasses must pass views to match
   * these parameters.
   */
  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackView backView, ImageView imageView, FrameLayout frameLayout, Button confirmButton,
      Button cancelButton, TextView titleText, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backView = backView;
    this.imageView = imageView;
    this.frameLayout = frameLayout;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.titleText = titleText;
    this.editText = editText;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached binding with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates time_load_day under root, attaching it only when attachToRoot is true, and casts
    // the created binding to SearchBarBinding.
    return (SearchBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.time_load_day, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root view belongs to no parent.
    return (SearchBarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.time_load_day, null, false, component);
  }

  public static SearchBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from time_load_day; the cast fails if its binding is another
    // class.
    return (SearchBarBinding)ViewDataBinding.bind(component, view, R.layout.time_load_day);
  }
}
