/*
 * Gives typed access to four views of layout a_search: an edit text M2, text views O2 and N2, and
 * a RecyclerView P2, all final and set once by the constructor. Inflate overloads build a new tree
 * and bind overloads wrap an existing one, each through ViewDataBinding with R.layout.a_search.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class ActivitySearchBinding extends ViewDataBinding {

  @NonNull
  public final EditText M2;

  @NonNull
  public final TextView O2;

  @NonNull
  public final TextView N2;

  @NonNull
  public final RecyclerView P2;

  /**
   * The parameter order is M2, O2, N2, P2. O2 and N2 are both TextView, so swapping them compiles
   * but crosses the fields.
   */
  protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText M2,
      TextView O2,
      TextView N2,
      RecyclerView P2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.M2 = M2;
    this.O2 = O2;
    this.N2 = N2;
    this.P2 = P2;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root and attachToRoot follow LayoutInflater rules, and the default component is read per call.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_search, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivitySearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.a_search, null, false, component);
  }

  public static ActivitySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only when the view comes from a_search.
   */
  @Deprecated
  public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchBinding)ViewDataBinding.bind(component, view, R.layout.a_search);
  }
}
