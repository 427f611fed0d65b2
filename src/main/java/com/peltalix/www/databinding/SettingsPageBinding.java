package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.peltalix.www.R.ViewIds;

public class SettingsPageBinding extends LoginFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.f4, 1);
        sViewsWithIds.put(ViewIds.x1, 2);
        sViewsWithIds.put(ViewIds.S1, 3);
        sViewsWithIds.put(ViewIds.h4, 4);
        sViewsWithIds.put(ViewIds.P6, 5);
        sViewsWithIds.put(ViewIds.l5, 6);
        sViewsWithIds.put(ViewIds.O6, 7);
        sViewsWithIds.put(ViewIds.i4, 8);
        sViewsWithIds.put(ViewIds.j4, 9);
        sViewsWithIds.put(ViewIds.s1, 10);
        sViewsWithIds.put(ViewIds.r1, 11);
        sViewsWithIds.put(ViewIds.S5, 12);
        sViewsWithIds.put(ViewIds.R5, 13);
        sViewsWithIds.put(ViewIds.d4, 14);
        sViewsWithIds.put(ViewIds.k4, 15);
        sViewsWithIds.put(ViewIds.m4, 16);
        sViewsWithIds.put(ViewIds.O1, 17);
        sViewsWithIds.put(ViewIds.M1, 18);
        sViewsWithIds.put(ViewIds.x9, 19);
        sViewsWithIds.put(ViewIds.i7, 20);
        sViewsWithIds.put(ViewIds.h7, 21);
        sViewsWithIds.put(ViewIds.z0, 22);
        sViewsWithIds.put(ViewIds.y0, 23);
        sViewsWithIds.put(ViewIds.n4, 24);
        sViewsWithIds.put(ViewIds.o4, 25);
        sViewsWithIds.put(ViewIds.D7, 26);
        sViewsWithIds.put(ViewIds.U7, 27);
        sViewsWithIds.put(ViewIds.K2, 28);
        sViewsWithIds.put(ViewIds.p4, 29);
        sViewsWithIds.put(ViewIds.q4, 30);
        sViewsWithIds.put(ViewIds.a4, 31);
        sViewsWithIds.put(ViewIds.b4, 32);
        sViewsWithIds.put(ViewIds.r4, 33);
        sViewsWithIds.put(ViewIds.s4, 34);
        sViewsWithIds.put(ViewIds.t5, 35);
        sViewsWithIds.put(ViewIds.B0, 36);
        sViewsWithIds.put(ViewIds.C0, 37);
        sViewsWithIds.put(ViewIds.t4, 38);
        sViewsWithIds.put(ViewIds.v4, 39);
        sViewsWithIds.put(ViewIds.D9, 40);
        sViewsWithIds.put(ViewIds.C9, 41);
        sViewsWithIds.put(ViewIds.N9, 42);
        sViewsWithIds.put(ViewIds.M9, 43);
        sViewsWithIds.put(ViewIds.q0, 44);
        sViewsWithIds.put(ViewIds.d, 45);
    }

    public SettingsPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SettingsPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
