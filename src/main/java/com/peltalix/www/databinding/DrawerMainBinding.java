package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBinding.IncludedLayouts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peltalix.www.R.ViewIds;

public class DrawerMainBinding extends DrawerMainBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.z4, 1);
        sViewsWithIds.put(ViewIds.Q7, 2);
        sViewsWithIds.put(ViewIds.B6, 3);
        sViewsWithIds.put(ViewIds.v8, 4);
        sViewsWithIds.put(ViewIds.O6, 5);
        sViewsWithIds.put(ViewIds.w5, 6);
        sViewsWithIds.put(ViewIds.t6, 7);
        sViewsWithIds.put(ViewIds.O8, 8);
        sViewsWithIds.put(ViewIds.B4, 9);
        sViewsWithIds.put(ViewIds.E4, 10);
        sViewsWithIds.put(ViewIds.A4, 11);
        sViewsWithIds.put(ViewIds.C6, 12);
        sViewsWithIds.put(ViewIds.Z8, 13);
        sViewsWithIds.put(ViewIds.s7, 14);
        sViewsWithIds.put(ViewIds.b7, 15);
        sViewsWithIds.put(ViewIds.v5, 16);
        sViewsWithIds.put(ViewIds.i, 17);
        sViewsWithIds.put(ViewIds.h5, 18);
        sViewsWithIds.put(ViewIds.X5, 19);
        sViewsWithIds.put(ViewIds.r1, 20);
        sViewsWithIds.put(ViewIds.p, 21);
        sViewsWithIds.put(ViewIds.Z2, 22);
        sViewsWithIds.put(ViewIds.L4, 23);
        sViewsWithIds.put(ViewIds.P8, 24);
        sViewsWithIds.put(ViewIds.D2, 25);
        sViewsWithIds.put(ViewIds.a, 26);
        sViewsWithIds.put(ViewIds.Z4, 27);
        sViewsWithIds.put(ViewIds.b1, 28);
    }

    public DrawerMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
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

    private DrawerMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.peltalix.www.view.DrawerRightTextView) bindings[26], (com.peltalix.www.view.DrawerRightTextView) bindings[17]
                , (com.peltalix.www.view.DrawerRightTextView) bindings[21], (com.peltalix.www.view.DrawerRightTextView) bindings[28], (com.peltalix.www.view.DrawerRightTextView) bindings[20]
                , (DrawerLayout) bindings[0], (com.peltalix.www.view.DrawerRightTextView) bindings[25], (com.peltalix.www.view.DrawerRightTextView) bindings[22], (ImageView) bindings[1]
                , (RecyclerView) bindings[11], (LinearLayout) bindings[9], (RecyclerView) bindings[10], (com.peltalix.www.view.DrawerRightTextView) bindings[23]
                , (com.peltalix.www.view.DrawerRightTextView) bindings[27], (com.peltalix.www.view.DrawerRightTextView) bindings[18], (com.peltalix.www.view.DrawerRightTextView) bindings[16]
                , (ImageView) bindings[6], (com.peltalix.www.view.DrawerRightTextView) bindings[19], (ImageView) bindings[7], (LinearLayout) bindings[3]
                , (LinearLayout) bindings[12], (ImageView) bindings[5], (com.peltalix.www.view.DrawerRightTextView) bindings[15], (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[2], (android.view.View) bindings[4], (ViewPager2) bindings[8], (com.peltalix.www.view.DrawerRightTextView) bindings[24]
                , (LinearLayout) bindings[13]);
        this.drawerMain.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
