/*
 * Wraps the a_about layout in a data binding object that exposes six views as final, non-null
 * fields: a BackView, two RelativeLayout containers and three TextViews. The static inflate and
 * bind overloads fill in DataBindingUtil.getDefaultComponent() when no component is given. Each
 * path ends in a ViewDataBinding call with R.layout.a_about and casts the result to this type.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltalix.www.R;
import com.peltalix.www.view.BackView;

/**
 * Abstract; callers get instances from the factories below. These throw ClassCastException if
 * a_about maps to another binding class.
 */
public abstract class TitleBarBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull  public final BackView backView;
    @androidx.annotation.NonNull  public final RelativeLayout headerLayout;
    @androidx.annotation.NonNull  public final RelativeLayout bodyLayout;
    @androidx.annotation.NonNull  public final TextView titleText;
    @androidx.annotation.NonNull  public final TextView subtitleText;
    @androidx.annotation.NonNull  public final TextView actionText;

    /**
     * Three TextView parameters sit side by side, so swapping titleText, subtitleText or
     * actionText compiles but shows text in the wrong place. Each is kept once in its final field.
     */
    protected TitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BackView backView, RelativeLayout headerLayout, RelativeLayout bodyLayout,
            TextView titleText, TextView subtitleText, TextView actionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backView = backView;
        this.headerLayout = headerLayout;
        this.bodyLayout = bodyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @androidx.annotation.NonNull
    public static TitleBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static TitleBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static TitleBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // Inflates a_about under parent. The root is added to parent only when attachToParent is
        // true; otherwise it just takes parent's layout params.
        return (TitleBarBinding) inflateInternal(inflater, R.layout.a_about, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static TitleBarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (TitleBarBinding) inflateInternal(inflater, R.layout.a_about, null, false, component);
    }

    /**
     * Binds an a_about tree that is already inflated, using the default component through the
     * overload below.
     */
    public static TitleBarBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBarBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object component) {
        return (TitleBarBinding) bind(component, root, R.layout.a_about);
    }
}
