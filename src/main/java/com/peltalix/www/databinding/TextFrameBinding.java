/*
 * Binds a layout with a FrameLayout root and a single TextView child to DrawerItemBinding. It uses
 * one mapped id and one slot beyond the root, and has no variables.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class TextFrameBinding extends DrawerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root FrameLayout from slot 0; only the TextView goes to the base.
     */
    @NonNull
    private final FrameLayout mRoot;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // c8 goes to slot 1, the TextView that is the only view passed to the base constructor.
        sViewsWithIds.put(R.id.c8, 1);
    }

    public TextFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root in slot 0 and the TextView in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it.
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
            // Clearing the flag is the entire pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TextFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fails with ClassCastException if the view with id c8 is not a TextView.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        mRoot = (FrameLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        // Sets the flag and schedules the first pass.
        invalidateAll();
    }

}
