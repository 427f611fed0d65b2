/*
 * Concrete binding whose slot-0 view is a LinearLayout and whose four id-mapped views go to
 * BaseTabBinding as a BackView, a TextView, a SlidingTabLayout2 and a ViewPager2. It binds no
 * variables or observable fields, so the dirty flag only records whether a rebind is pending, and
 * executeBindings clears it.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.SlidingTabLayout2;
import com.peltalix.www.R;
import com.peltalix.www.view.BackView;

public class TabPageBinding extends BaseTabBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        // Maps each view id to its slot in the bindings array that mapBindings fills. Slot 0 is
        // left for the tagged root, so the four ids take slots 1 to 4 and the array size passed is
        // 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.o, 1);
        sViewsWithIds.put(R.id.Q7, 2);
        sViewsWithIds.put(R.id.E7, 3);
        sViewsWithIds.put(R.id.O8, 4);
    }
    // views
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    public TabPageBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, sViewsWithIds));
    }
    private TabPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed as 1, 3, 2, 4 to follow BaseTabBinding's parameter order. Each cast
        // must match the view type at that id, or ClassCastException is thrown.
        super(bindingComponent, root, 0
            , (BackView) bindings[1]
            , (SlidingTabLayout2) bindings[3]
            , (TextView) bindings[2]
            , (ViewPager2) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // mapBindings located this view by its tag, which is cleared now that the field holds it.
        // setRootTag then stores this binding on root so DataBindingUtil.getBinding can find it,
        // and invalidateAll schedules the first pass.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
