/*
 * Binds a form layout with a RelativeLayout root to LoginFormBinding. Its 45 ids fill slots 1 to
 * 45 of a 46-slot array. The private constructor casts each slot to its widget class and passes
 * them all to the base: buttons, edit texts, a radio group and radio buttons, frames, and text and
 * image views. The root stays in mRoot, and the dirty flag only records whether a pass is due,
 * since nothing is bound to variables.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

/**
 * Gets its view fields through LoginFormBinding's constructor; this class keeps only the root and
 * the flag.
 */
public class SettingsPageBinding extends LoginFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Each entry pairs a view id with the array slot it is collected into; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root RelativeLayout from slot 0, kept here rather than in the base class.
     */
    @NonNull
    private final RelativeLayout mRoot;
    /**
     * Starts at -1 so the binding reports pending work before its first pass.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: id f4 goes to slot 1, which is cast to RelativeLayout and passed as the
        // seventeenth view argument.
        sViewsWithIds.put(R.id.f4, 1);
        sViewsWithIds.put(R.id.x1, 2);
        sViewsWithIds.put(R.id.S1, 3);
        sViewsWithIds.put(R.id.h4, 4);
        sViewsWithIds.put(R.id.P6, 5);
        sViewsWithIds.put(R.id.l5, 6);
        sViewsWithIds.put(R.id.O6, 7);
        sViewsWithIds.put(R.id.i4, 8);
        sViewsWithIds.put(R.id.j4, 9);
        sViewsWithIds.put(R.id.s1, 10);
        sViewsWithIds.put(R.id.r1, 11);
        sViewsWithIds.put(R.id.S5, 12);
        sViewsWithIds.put(R.id.R5, 13);
        sViewsWithIds.put(R.id.d4, 14);
        sViewsWithIds.put(R.id.k4, 15);
        sViewsWithIds.put(R.id.m4, 16);
        sViewsWithIds.put(R.id.O1, 17);
        sViewsWithIds.put(R.id.M1, 18);
        sViewsWithIds.put(R.id.x9, 19);
        sViewsWithIds.put(R.id.i7, 20);
        sViewsWithIds.put(R.id.h7, 21);
        sViewsWithIds.put(R.id.z0, 22);
        sViewsWithIds.put(R.id.y0, 23);
        sViewsWithIds.put(R.id.n4, 24);
        sViewsWithIds.put(R.id.o4, 25);
        sViewsWithIds.put(R.id.D7, 26);
        sViewsWithIds.put(R.id.U7, 27);
        sViewsWithIds.put(R.id.K2, 28);
        sViewsWithIds.put(R.id.p4, 29);
        sViewsWithIds.put(R.id.q4, 30);
        sViewsWithIds.put(R.id.a4, 31);
        sViewsWithIds.put(R.id.b4, 32);
        sViewsWithIds.put(R.id.r4, 33);
        sViewsWithIds.put(R.id.s4, 34);
        sViewsWithIds.put(R.id.t5, 35);
        sViewsWithIds.put(R.id.B0, 36);
        sViewsWithIds.put(R.id.C0, 37);
        sViewsWithIds.put(R.id.t4, 38);
        sViewsWithIds.put(R.id.v4, 39);
        sViewsWithIds.put(R.id.D9, 40);
        sViewsWithIds.put(R.id.C9, 41);
        sViewsWithIds.put(R.id.N9, 42);
        sViewsWithIds.put(R.id.M9, 43);
        // q0 in slot 44 and d in slot 45 are the two Buttons, and they open the argument list with
        // slot 45 first.
        sViewsWithIds.put(R.id.q0, 44);
        sViewsWithIds.put(R.id.d, 45);
    }

    public SettingsPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 slots hold the root plus the 45 mapped ids, so the top index used is 45.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for every variable id without storing anything.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings use to write the
            // flag.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Only queues a rebind; the flag has already been set under the lock.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, as there are no bound expressions.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    private SettingsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 45 is passed exactly once, in the base constructor's parameter order
        // rather than slot order. A cast that disagrees with the layout's real view class throws
        // ClassCastException here.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[45], (android.widget.Button) bindings[44]
                , (android.widget.EditText) bindings[23], (android.widget.FrameLayout) bindings[22], (android.widget.FrameLayout) bindings[36]
                , (android.widget.TextView) bindings[37], (android.widget.TextView) bindings[11], (android.widget.FrameLayout) bindings[10]
                , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[18], (android.widget.FrameLayout) bindings[17]
                , (android.widget.ImageView) bindings[3], (android.widget.RadioButton) bindings[28], (android.widget.FrameLayout) bindings[31]
                , (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[14], (android.widget.RelativeLayout) bindings[1]
                , (android.widget.RelativeLayout) bindings[4], (android.view.View) bindings[8], (android.widget.RelativeLayout) bindings[9]
                , (android.view.View) bindings[15], (android.widget.RelativeLayout) bindings[16], (android.view.View) bindings[24]
                , (android.widget.RelativeLayout) bindings[25], (android.view.View) bindings[29], (android.widget.RelativeLayout) bindings[30]
                , (android.view.View) bindings[33], (android.widget.RelativeLayout) bindings[34], (android.view.View) bindings[38]
                , (android.widget.LinearLayout) bindings[39], (android.widget.TextView) bindings[6], (android.widget.TextView) bindings[35]
                , (android.widget.EditText) bindings[13], (android.widget.FrameLayout) bindings[12], (android.widget.ImageView) bindings[7]
                , (android.widget.FrameLayout) bindings[5], (android.widget.TextView) bindings[21], (android.widget.FrameLayout) bindings[20]
                , (android.widget.RadioGroup) bindings[26], (android.widget.RadioButton) bindings[27], (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[41], (android.widget.FrameLayout) bindings[40], (android.widget.TextView) bindings[43]
                , (android.widget.FrameLayout) bindings[42]);
        mRoot = (RelativeLayout) bindings[0];
        // Drops the root's layout tag now that mapBindings has finished with it.
        mRoot.setTag(null);
        // Records this binding on the root view for later lookup from the view.
        setRootTag(root);
        // Sets the flag and schedules the first pass once construction is complete.
        invalidateAll();
    }

}
