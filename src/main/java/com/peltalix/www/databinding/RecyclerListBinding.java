/*
 * Presents the twenty-five views of the stop_profit_loss_rv_header layout, including a
 * RecyclerView, as final, non-null fields of a data binding object. Creation goes through the
 * static factories: inflate builds the tree, bind wraps an existing one, and the forms without a
 * component take DataBindingUtil.getDefaultComponent() before delegating. Every path reaches
 * ViewDataBinding with R.layout.stop_profit_loss_rv_header and casts the result to this type.
 * Changing the layout therefore means editing the three factories that name it.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltalix.www.R;

/**
 * Abstract; the factories supply instances. Their casts throw ClassCastException if the layout's
 * binding belongs to another class.
 */
public abstract class RecyclerListBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull  public final RelativeLayout rootLayout;
    @androidx.annotation.NonNull  public final LinearLayout toolbarLayout;
    @androidx.annotation.NonNull  public final LinearLayout searchLayout;
    @androidx.annotation.NonNull  public final LinearLayout filterLayout;
    @androidx.annotation.NonNull  public final TextView emptyText;
    @androidx.annotation.NonNull  public final LinearLayout listHeader;

    /**
     * Five LinearLayout fields named listItemOne to listItemFive. Being final views taken from the
     * layout, their number stays five whatever data is shown.
     */
    @androidx.annotation.NonNull  public final LinearLayout listItemOne;
    @androidx.annotation.NonNull  public final LinearLayout listItemTwo;
    @androidx.annotation.NonNull  public final LinearLayout listItemThree;
    @androidx.annotation.NonNull  public final LinearLayout listItemFour;
    @androidx.annotation.NonNull  public final LinearLayout listItemFive;

    @androidx.annotation.NonNull  public final TextView loadingText;
    @androidx.annotation.NonNull  public final TextView retryText;
    @androidx.annotation.NonNull  public final LinearLayout bottomBar;
    /**
     * The one RecyclerView in the binding. It lays out nothing until a LayoutManager and an
     * adapter are set on it.
     */
    @androidx.annotation.NonNull  public final RecyclerView recyclerView;
    /**
     * Nine LinearLayout fields numbered 0 to 8, followed by touchLayout. The constructor takes
     * them in that numeric order, layout0 first.
     */
    @androidx.annotation.NonNull  public final LinearLayout layout0;
    @androidx.annotation.NonNull  public final LinearLayout layout1;
    @androidx.annotation.NonNull  public final LinearLayout layout2;
    @androidx.annotation.NonNull  public final LinearLayout layout3;
    @androidx.annotation.NonNull  public final LinearLayout layout4;
    @androidx.annotation.NonNull  public final LinearLayout layout5;
    @androidx.annotation.NonNull  public final LinearLayout layout6;
    @androidx.annotation.NonNull  public final LinearLayout layout7;
    @androidx.annotation.NonNull  public final LinearLayout layout8;
    @androidx.annotation.NonNull  public final LinearLayout touchLayout;

    /**
     * Twenty-five view parameters follow the three that go to ViewDataBinding, and twenty of them
     * are LinearLayout. An out-of-order argument therefore compiles but attaches a field to the
     * wrong view, so keep field, parameter and assignment order in step.
     */
    protected RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout rootLayout, LinearLayout toolbarLayout, LinearLayout searchLayout, LinearLayout filterLayout,
            TextView emptyText, LinearLayout listHeader,
            LinearLayout listItemOne, LinearLayout listItemTwo, LinearLayout listItemThree,
            LinearLayout listItemFour, LinearLayout listItemFive,
            TextView loadingText, TextView retryText, LinearLayout bottomBar, RecyclerView recyclerView,
            LinearLayout layout0, LinearLayout layout1, LinearLayout layout2, LinearLayout layout3, LinearLayout layout4, LinearLayout layout5, LinearLayout layout6, LinearLayout layout7, LinearLayout layout8, LinearLayout touchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbarLayout = toolbarLayout;
        this.searchLayout = searchLayout;
        this.filterLayout = filterLayout;
        this.emptyText = emptyText;
        this.listHeader = listHeader;
        this.listItemOne = listItemOne;
        this.listItemTwo = listItemTwo;
        this.listItemThree = listItemThree;
        this.listItemFour = listItemFour;
        this.listItemFive = listItemFive;
        this.loadingText = loadingText;
        this.retryText = retryText;
        this.bottomBar = bottomBar;
        this.recyclerView = recyclerView;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.layout7 = layout7;
        this.layout8 = layout8;
        this.touchLayout = touchLayout;
    }

    @androidx.annotation.NonNull
    public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // Inflates stop_profit_loss_rv_header under parent with the given component.
        // attachToParent decides whether the root is added to parent or only takes its layout
        // params.
        return (RecyclerListBinding) inflateInternal(inflater, R.layout.stop_profit_loss_rv_header, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static RecyclerListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (RecyclerListBinding) inflateInternal(inflater, R.layout.stop_profit_loss_rv_header, null, false, component);
    }

    /**
     * Binds a view tree already inflated from stop_profit_loss_rv_header, using the default
     * component. The root passed should come from that layout, since the binding is looked up by
     * its id.
     */
    public static RecyclerListBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerListBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object component) {
        return (RecyclerListBinding) bind(component, root, R.layout.stop_profit_loss_rv_header);
    }
}
