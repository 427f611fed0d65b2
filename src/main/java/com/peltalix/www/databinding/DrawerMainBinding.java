/*
 * Wraps an inflated drawer layout whose root is a DrawerLayout, and hands its child views, found
 * by id, to the DrawerMainBindingBase constructor as typed references. The public constructor
 * walks the view tree once into a 29-slot array laid out by sViewsWithIds. The private constructor
 * then casts each slot and passes it up in the order the base expects. Binding state is one dirty
 * flag: it starts set, invalidateAll sets it and asks for a rebind, and executeBindings clears it.
 * No variables or observed fields take part.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peltalix.www.R;

public class DrawerMainBinding extends DrawerMainBindingBase {

    /**
     * Null because the layout pulls in no included layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, so the ids
     * start at slot 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set (-1), so hasPendingBindings reports true until the first
     * executeBindings pass; any nonzero value counts as pending.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id left_menu lands in slot 1, which the private constructor casts
        // to ImageView and passes as the ninth view argument.
        sViewsWithIds.put(R.id.left_menu, 1);
        sViewsWithIds.put(R.id.Q7, 2);
        sViewsWithIds.put(R.id.right_menu, 3);
        sViewsWithIds.put(R.id.v8, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.quote, 6);
        sViewsWithIds.put(R.id.refresh, 7);
        sViewsWithIds.put(R.id.O8, 8);
        sViewsWithIds.put(R.id.B4, 9);
        sViewsWithIds.put(R.id.E4, 10);
        sViewsWithIds.put(R.id.A4, 11);
        sViewsWithIds.put(R.id.C6, 12);
        sViewsWithIds.put(R.id.Z8, 13);
        sViewsWithIds.put(R.id.s7, 14);
        sViewsWithIds.put(R.id.stop_profit_loss, 15);
        sViewsWithIds.put(R.id.run_log, 16);
        sViewsWithIds.put(R.id.auth, 17);
        sViewsWithIds.put(R.id.restart_app, 18);
        sViewsWithIds.put(R.id.setting, 19);
        sViewsWithIds.put(R.id.help_center, 20);
        sViewsWithIds.put(R.id.bank_transfer, 21);
        sViewsWithIds.put(R.id.logout, 22);
        sViewsWithIds.put(R.id.message_center, 23);
        sViewsWithIds.put(R.id.warning, 24);
        sViewsWithIds.put(R.id.his_settlement, 25);
        sViewsWithIds.put(R.id.about, 26);
        sViewsWithIds.put(R.id.optional_manager, 27);
        sViewsWithIds.put(R.id.condition_order, 28);
    }

    public DrawerMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The length 29 must exceed the highest slot used (28); mapBindings puts the root in slot
        // 0 and each child listed in sViewsWithIds in its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id and stores nothing, since this binding declares no variables.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on the binding so that a flag written by invalidateAll on another thread is read
        // consistently.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Runs outside the lock and only schedules a later executeBindings pass rather than
        // running one now.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a pass only clears the flag, and
        // hasPendingBindings stays false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever asks for a rebind.
        return false;
    }

    private DrawerMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order, and each cast must match
        // the real view class or a ClassCastException is thrown. The root in slot 0 goes in as the
        // DrawerLayout.
        super(bindingComponent, root, 0, (com.peltalix.www.view.DrawerRightTextView) bindings[26], (com.peltalix.www.view.DrawerRightTextView) bindings[17]
                , (com.peltalix.www.view.DrawerRightTextView) bindings[21], (com.peltalix.www.view.DrawerRightTextView) bindings[28], (com.peltalix.www.view.DrawerRightTextView) bindings[20]
                , (DrawerLayout) bindings[0], (com.peltalix.www.view.DrawerRightTextView) bindings[25], (com.peltalix.www.view.DrawerRightTextView) bindings[22], (ImageView) bindings[1]
                , (RecyclerView) bindings[11], (LinearLayout) bindings[9], (RecyclerView) bindings[10], (com.peltalix.www.view.DrawerRightTextView) bindings[23]
                , (com.peltalix.www.view.DrawerRightTextView) bindings[27], (com.peltalix.www.view.DrawerRightTextView) bindings[18], (com.peltalix.www.view.DrawerRightTextView) bindings[16]
                , (ImageView) bindings[6], (com.peltalix.www.view.DrawerRightTextView) bindings[19], (ImageView) bindings[7], (LinearLayout) bindings[3]
                , (LinearLayout) bindings[12], (ImageView) bindings[5], (com.peltalix.www.view.DrawerRightTextView) bindings[15], (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[2], (android.view.View) bindings[4], (ViewPager2) bindings[8], (com.peltalix.www.view.DrawerRightTextView) bindings[24]
                , (LinearLayout) bindings[13]);
        // Clears the layout tag on the root that mapBindings used to recognise it, now that slot 0
        // has been read.
        this.drawerLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass once every view reference is in
        // place.
        invalidateAll();
    }

}
