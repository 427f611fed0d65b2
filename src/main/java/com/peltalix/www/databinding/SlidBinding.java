/*
 * Binds a layout with a RelativeLayout root, holding a RecyclerView and a SlidView, to
 * ServicesFragmentBinding. The root stays in mRoot, and the dirty flag only tracks whether a
 * binding pass is due.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peltalix.www.R;

public class SlidBinding extends ServicesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // J6 goes to slot 1, the RecyclerView, and m7 to slot 2, the SlidView; they reach the base
        // in that same order.
        sViewsWithIds.put(R.id.J6, 1);
        sViewsWithIds.put(R.id.m7, 2);
    }

    public SlidBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing, since no variables are declared.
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
            // A pass only clears the flag; no views are updated here.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this never asks for a rebind.
        return false;
    }

    private SlidBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view classes, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1], (com.peltalix.www.view.SlidView) bindings[2]);
        mRoot = (RelativeLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Schedules the first pass after the root tag is set.
        invalidateAll();
    }

}
