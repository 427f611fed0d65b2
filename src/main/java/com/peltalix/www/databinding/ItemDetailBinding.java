/*
 * Gives typed, non-null access to the eighteen views of the item_stop_profit_loss layout through a
 * data binding object. The inflate overloads build that view tree and the bind overloads wrap a
 * tree already built. Overloads without a component argument fetch one from
 * DataBindingUtil.getDefaultComponent() and delegate, so every path ends in a ViewDataBinding call
 * with R.layout.item_stop_profit_loss. The class name alone does not pick the layout, so that id
 * must be changed in all three factories that name it.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltalix.www.R;

/**
 * Abstract, so callers get an instance from the static factories below. Their casts throw
 * ClassCastException if the binding made for the layout is not of this type.
 */
public abstract class ItemDetailBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull  public final TextView titleText;
    @androidx.annotation.NonNull  public final TextView subtitleText;
    @androidx.annotation.NonNull  public final LinearLayout headerLayout;
    @androidx.annotation.NonNull  public final TextView valueText;
    @androidx.annotation.NonNull  public final TextView labelText;
    @androidx.annotation.NonNull  public final TextView hintText;
    @androidx.annotation.NonNull  public final TextView statusText;
    @androidx.annotation.NonNull  public final LinearLayout contentLayout;
    @androidx.annotation.NonNull  public final LinearLayout footerLayout;
    @androidx.annotation.NonNull  public final TextView dateText;
    @androidx.annotation.NonNull  public final TextView timeText;
    @androidx.annotation.NonNull  public final TextView countText;
    @androidx.annotation.NonNull  public final TextView amountText;
    @androidx.annotation.NonNull  public final TextView noteText;
    @androidx.annotation.NonNull  public final TextView actionText;
    @androidx.annotation.NonNull  public final View divider;
    @androidx.annotation.NonNull  public final TextView extraText;
    @androidx.annotation.NonNull  public final TextView badgeText;

    /**
     * Each view argument is stored in the field of the same name. Most parameters share the type
     * TextView or LinearLayout, so swapping two arguments still compiles but points a field at the
     * wrong view. _localFieldCount goes to ViewDataBinding as the number of observable fields it
     * tracks.
     */
    protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, LinearLayout headerLayout, TextView valueText, TextView labelText,
            TextView hintText, TextView statusText, LinearLayout contentLayout, LinearLayout footerLayout, TextView dateText,
            TextView timeText, TextView countText, TextView amountText, TextView noteText, TextView actionText,
            View divider, TextView extraText, TextView badgeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.countText = countText;
        this.amountText = amountText;
        this.noteText = noteText;
        this.actionText = actionText;
        this.divider = divider;
        this.extraText = extraText;
        this.badgeText = badgeText;
    }

    /**
     * Inflates without a container. The chain goes through the component overload, which passes
     * parent null and attachToParent false, so the root takes no layout params from a parent and
     * is added to none.
     */
    @androidx.annotation.NonNull
    public static ItemDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * parent lends its layout params to the root, and attachToParent true also adds the root to
     * it. For example, inflate(inflater, list, false) sizes the root for list but leaves adding it
     * to the caller.
     */
    @androidx.annotation.NonNull
    public static ItemDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent, @androidx.annotation.Nullable Object component) {
        return (ItemDetailBinding) inflateInternal(inflater, R.layout.item_stop_profit_loss, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ItemDetailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ItemDetailBinding) inflateInternal(inflater, R.layout.item_stop_profit_loss, null, false, component);
    }

    public static ItemDetailBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDetailBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object component) {
        return (ItemDetailBinding) bind(component, root, R.layout.item_stop_profit_loss);
    }
}
