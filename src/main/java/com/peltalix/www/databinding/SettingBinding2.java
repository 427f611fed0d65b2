/*
 * Binds a settings layout with a LinearLayout root. mapBindings collects a 35-slot array, and the
 * private constructor passes slots 1 to 34 to SettingBinding: one BackView, one TextView, one
 * plain View and 31 SettingTextView items. The root stays in mRoot. Each binding pass only clears
 * the dirty flag, since no variables or observables are declared.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

/**
 * Supplies the inflated views to SettingBinding through its constructor and keeps only the root
 * and the dirty flag itself.
 */
public class SettingBinding2 extends SettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indices into the bindings array; slot 0 is left for
     * the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout from slot 0; it is not handed to the base class.
     */
    @NonNull
    private final LinearLayout mRoot;
    /**
     * -1 sets every bit, so a fresh binding reports pending work until its first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: id o goes to slot 1, which becomes the BackView passed as the first view
        // argument.
        sViewsWithIds.put(R.id.o, 1);
        sViewsWithIds.put(R.id.Q7, 2);
        sViewsWithIds.put(R.id.T3, 3);
        sViewsWithIds.put(R.id.U3, 4);
        sViewsWithIds.put(R.id.S3, 5);
        sViewsWithIds.put(R.id.n3, 6);
        sViewsWithIds.put(R.id.q1, 7);
        sViewsWithIds.put(R.id.o3, 8);
        sViewsWithIds.put(R.id.h6, 9);
        sViewsWithIds.put(R.id.K0, 10);
        sViewsWithIds.put(R.id.M7, 11);
        sViewsWithIds.put(R.id.c1, 12);
        sViewsWithIds.put(R.id.e1, 13);
        sViewsWithIds.put(R.id.z5, 14);
        sViewsWithIds.put(R.id.G2, 15);
        // F2 maps to slot 16, the one slot cast to a plain View rather than a SettingTextView.
        sViewsWithIds.put(R.id.F2, 16);
        sViewsWithIds.put(R.id.A6, 17);
        sViewsWithIds.put(R.id.A5, 18);
        sViewsWithIds.put(R.id.t1, 19);
        sViewsWithIds.put(R.id.Z7, 20);
        sViewsWithIds.put(R.id.B5, 21);
        sViewsWithIds.put(R.id.Y5, 22);
        sViewsWithIds.put(R.id.H1, 23);
        sViewsWithIds.put(R.id.k7, 24);
        sViewsWithIds.put(R.id.H6, 25);
        sViewsWithIds.put(R.id.x6, 26);
        sViewsWithIds.put(R.id.O5, 27);
        sViewsWithIds.put(R.id.j7, 28);
        sViewsWithIds.put(R.id.L2, 29);
        sViewsWithIds.put(R.id.c4, 30);
        sViewsWithIds.put(R.id.H7, 31);
        sViewsWithIds.put(R.id.E2, 32);
        sViewsWithIds.put(R.id.B8, 33);
        sViewsWithIds.put(R.id.b1, 34);
    }

    public SettingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots are the root plus the 34 mapped ids; a smaller count would leave no room for
        // the highest slot, 34.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and keeps nothing, as there are no variables to set.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, means a pass is still due.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Schedules the pass outside the lock; executeBindings runs later, not inside this call.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass consists only of clearing the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no rebind needed.
        return false;
    }

    private SettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every slot from 1 to 34 is passed exactly once, in the base constructor's parameter
        // order. For example, slot 34 is the third argument. Changing the order, or a cast,
        // without matching the base would hand over the wrong views or throw ClassCastException.
        super(bindingComponent, root, 0, (com.peltalix.www.view.BackView) bindings[1], (com.peltalix.www.view.SettingTextView) bindings[10]
                , (com.peltalix.www.view.SettingTextView) bindings[34], (com.peltalix.www.view.SettingTextView) bindings[12], (com.peltalix.www.view.SettingTextView) bindings[13]
                , (com.peltalix.www.view.SettingTextView) bindings[7], (com.peltalix.www.view.SettingTextView) bindings[19], (com.peltalix.www.view.SettingTextView) bindings[23]
                , (com.peltalix.www.view.SettingTextView) bindings[32], (android.view.View) bindings[16], (com.peltalix.www.view.SettingTextView) bindings[15]
                , (com.peltalix.www.view.SettingTextView) bindings[29], (com.peltalix.www.view.SettingTextView) bindings[6], (com.peltalix.www.view.SettingTextView) bindings[8]
                , (com.peltalix.www.view.SettingTextView) bindings[5], (com.peltalix.www.view.SettingTextView) bindings[3], (com.peltalix.www.view.SettingTextView) bindings[4]
                , (com.peltalix.www.view.SettingTextView) bindings[30], (com.peltalix.www.view.SettingTextView) bindings[14], (com.peltalix.www.view.SettingTextView) bindings[18]
                , (com.peltalix.www.view.SettingTextView) bindings[21], (com.peltalix.www.view.SettingTextView) bindings[27], (com.peltalix.www.view.SettingTextView) bindings[22]
                , (com.peltalix.www.view.SettingTextView) bindings[9], (com.peltalix.www.view.SettingTextView) bindings[26], (com.peltalix.www.view.SettingTextView) bindings[17]
                , (com.peltalix.www.view.SettingTextView) bindings[25], (com.peltalix.www.view.SettingTextView) bindings[28], (com.peltalix.www.view.SettingTextView) bindings[24]
                , (com.peltalix.www.view.SettingTextView) bindings[31], (com.peltalix.www.view.SettingTextView) bindings[11], (android.widget.TextView) bindings[2]
                , (com.peltalix.www.view.SettingTextView) bindings[20], (com.peltalix.www.view.SettingTextView) bindings[33]);
        mRoot = (LinearLayout) bindings[0];
        // Removes the layout tag mapBindings used to identify the root.
        mRoot.setTag(null);
        // Attaches this binding to the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first pass after all references are assigned.
        invalidateAll();
    }

}
