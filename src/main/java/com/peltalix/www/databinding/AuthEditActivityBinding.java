/*
 * Binds the a_auth_edit form layout with two EditTexts, two FrameLayouts, image and text views
 * inside them and a submit TextView. A caller inflates or binds through the static factories and
 * reads the entered values from the text fields. The caller then handles taps on the frames and
 * the submit view. Short overloads supply DataBindingUtil's default component and delegate to
 * overloads taking an explicit component, which call ViewDataBinding.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class AuthEditActivityBinding extends ViewDataBinding {

  /**
   * Both input fields are EditText; their text may be empty, and no validation is applied here.
   */
  @NonNull
  public final EditText etRealName;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final FrameLayout flFront;

  @NonNull
  public final ImageView N2;

  @NonNull
  public final TextView O2;

  @NonNull
  public final FrameLayout flBack;

  @NonNull
  public final ImageView T2;

  @NonNull
  public final TextView U2;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Nine views arrive positionally, and several share a type: two EditTexts, two FrameLayouts, two
   * ImageViews and three TextViews. A reordered argument of the same type would compile, so each
   * must reach the field of the same name.
   */
  protected AuthEditActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRealName,
      EditText etIdCard,
      FrameLayout flFront,
      ImageView N2,
      TextView O2,
      FrameLayout flBack,
      ImageView T2,
      TextView U2,
      TextView btnSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRealName = etRealName;
    this.etIdCard = etIdCard;
    this.flFront = flFront;
    this.N2 = N2;
    this.O2 = O2;
    this.flBack = flBack;
    this.T2 = T2;
    this.U2 = U2;
    this.btnSubmit = btnSubmit;
  }

  @NonNull
  public static AuthEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AuthEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AuthEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the form to root, which then must not be null; false uses root only
    // for layout parameters.
    return (AuthEditActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_auth_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AuthEditActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (AuthEditActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_auth_edit, null, false, component);
  }

  public static AuthEditActivityBinding bind(@NonNull View view) {
    // Binds to a view already inflated from a_auth_edit, looking up the nine views in that tree
    // through the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AuthEditActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AuthEditActivityBinding)ViewDataBinding.bind(component, view, R.layout.a_auth_edit);
  }
}
