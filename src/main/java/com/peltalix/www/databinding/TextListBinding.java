/*
 * Binds a detail layout with a LinearLayout root to ItemDetailBinding. Its 18 ids fill slots 1 to
 * 18 of a 19-slot array. They are passed as TextViews, except for three LinearLayouts in slots 1,
 * 3 and 14 and one plain View in slot 9. The root stays in mRoot, and the dirty flag is set at
 * construction and cleared by each pass.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class TextListBinding extends ItemDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root LinearLayout from slot 0; it is not part of the base constructor's arguments.
     */
    @NonNull
    private final LinearLayout mRoot;
    /**
     * -1 marks the binding pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: id f4 goes to slot 1, which is cast to LinearLayout and passed as the ninth
        // view argument.
        sViewsWithIds.put(R.id.f4, 1);
        sViewsWithIds.put(R.id.l5, 2);
        sViewsWithIds.put(R.id.j3, 3);
        sViewsWithIds.put(R.id.M1, 4);
        sViewsWithIds.put(R.id.y8, 5);
        // F0 goes to slot 6, the TextView that opens the argument list.
        sViewsWithIds.put(R.id.F0, 6);
        sViewsWithIds.put(R.id.p5, 7);
        sViewsWithIds.put(R.id.g9, 8);
        sViewsWithIds.put(R.id.h9, 9);
        sViewsWithIds.put(R.id.e9, 10);
        sViewsWithIds.put(R.id.n9, 11);
        sViewsWithIds.put(R.id.x2, 12);
        sViewsWithIds.put(R.id.a1, 13);
        sViewsWithIds.put(R.id.g1, 14);
        sViewsWithIds.put(R.id.O9, 15);
        sViewsWithIds.put(R.id.w2, 16);
        sViewsWithIds.put(R.id.j5, 17);
        sViewsWithIds.put(R.id.K1, 18);
    }

    public TextListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots hold the root plus the 18 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id; there are no variables to keep.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means a pass is outstanding.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // Queues a rebind after the flag is set under the lock.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no bound expressions, the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never requests a rebind.
        return false;
    }

    private TextListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot from 1 to 18 appears once, in the base constructor's parameter order;
        // reordering without matching the base would assign the wrong views or throw
        // ClassCastException.
        super(bindingComponent, root, 0, (TextView) bindings[6], (TextView) bindings[13], (LinearLayout) bindings[14]
                , (TextView) bindings[18], (TextView) bindings[4], (TextView) bindings[16], (TextView) bindings[12]
                , (LinearLayout) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[17], (TextView) bindings[2]
                , (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[10], (TextView) bindings[8]
                , (android.view.View) bindings[9], (TextView) bindings[11], (TextView) bindings[15]);
        mRoot = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings is done with it.
        mRoot.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Schedules the first pass once all references are set.
        invalidateAll();
    }

}
