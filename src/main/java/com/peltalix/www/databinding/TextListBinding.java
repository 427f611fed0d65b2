package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;

import com.peltalix.www.R.ViewIds;

public class TextListBinding extends ItemDetailBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRoot;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.f4, 1);
        sViewsWithIds.put(ViewIds.l5, 2);
        sViewsWithIds.put(ViewIds.j3, 3);
        sViewsWithIds.put(ViewIds.M1, 4);
        sViewsWithIds.put(ViewIds.y8, 5);
        sViewsWithIds.put(ViewIds.F0, 6);
        sViewsWithIds.put(ViewIds.p5, 7);
        sViewsWithIds.put(ViewIds.g9, 8);
        sViewsWithIds.put(ViewIds.h9, 9);
        sViewsWithIds.put(ViewIds.e9, 10);
        sViewsWithIds.put(ViewIds.n9, 11);
        sViewsWithIds.put(ViewIds.x2, 12);
        sViewsWithIds.put(ViewIds.a1, 13);
        sViewsWithIds.put(ViewIds.g1, 14);
        sViewsWithIds.put(ViewIds.O9, 15);
        sViewsWithIds.put(ViewIds.w2, 16);
        sViewsWithIds.put(ViewIds.j5, 17);
        sViewsWithIds.put(ViewIds.K1, 18);
    }

    public TextListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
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

    private TextListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[13], (LinearLayout) bindings[14]
                , (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[16], (TextView) bindings[12]
                , (LinearLayout) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[17], (TextView) bindings[2]
                , (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[8]
                , (android.view.View) bindings[9], (TextView) bindings[11], (TextView) bindings[15]);
        mRoot = (LinearLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
