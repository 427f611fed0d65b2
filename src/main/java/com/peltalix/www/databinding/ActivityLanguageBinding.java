/*
 * Holds six views of layout a_language as final fields, all typed as plain View, so no
 * widget-specific method is reachable without a cast. They come in pairs named button and check
 * for default, chinese and english, set once in the constructor. Instances come from the static
 * inflate and bind methods, which resolve R.layout.a_language through ViewDataBinding and use
 * DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivityLanguageBinding extends ViewDataBinding {

  @NonNull
  public final View defaultButton;

  @NonNull
  public final View defaultCheck;

  @NonNull
  public final View chineseButton;

  @NonNull
  public final View chineseCheck;

  @NonNull
  public final View englishButton;

  @NonNull
  public final View englishCheck;

  /**
   * Each argument lands in the field of the same name. Since all six share the View type, swapping
   * two arguments would compile silently but wire the wrong views.
   */
  protected ActivityLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View defaultButton,
      View defaultCheck,
      View chineseButton,
      View chineseCheck,
      View englishButton,
      View englishCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultButton = defaultButton;
    this.defaultCheck = defaultCheck;
    this.chineseButton = chineseButton;
    this.chineseCheck = chineseCheck;
    this.englishButton = englishButton;
    this.englishCheck = englishCheck;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot follow LayoutInflater rules, and the default component is read at call
   * time.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_language, null, false, component);
  }

  /**
   * Wraps an existing a_language root view using the default component.
   */
  public static ActivityLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLanguageBinding)ViewDataBinding.bind(component, view, R.layout.a_language);
  }
}
