/*
 * Concrete binding for a NestedScrollView-rooted layout that exposes 35 views. The static table
 * maps each id to a slot from 1 to 35, and mapBindings gathers them into a 36-slot array with the
 * root at slot 0. The private constructor casts every slot to the type the superclass constructor
 * expects, in slot order. The layout has no binding expressions, so setVariable, onFieldChange and
 * executeBindings touch no views, and the dirty flag only records whether a scheduled pass is
 * still owed.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class FOrderBinding extends FragmentTradeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;

  /**
   * Begins at -1, becomes 1 when the constructor calls invalidateAll, and returns to 0 in
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run without gaps from 1 to 35 so that each cast in the constructor finds its
    // view. Inserting an id means renumbering every later slot, its cast, and the count given to
    // mapBindings.
    sViewsWithIds.put(R.id.A3, 1);
    sViewsWithIds.put(R.id.a9, 2);
    sViewsWithIds.put(R.id.L2, 3);
    sViewsWithIds.put(R.id.M2, 4);
    sViewsWithIds.put(R.id.i0, 5);
    sViewsWithIds.put(R.id.P2, 6);
    sViewsWithIds.put(R.id.Q2, 7);
    sViewsWithIds.put(R.id.s0, 8);
    sViewsWithIds.put(R.id.S2, 9);
    sViewsWithIds.put(R.id.X0, 10);
    sViewsWithIds.put(R.id.tv_dynamic_equity, 11);
    sViewsWithIds.put(R.id.V2, 12);
    sViewsWithIds.put(R.id.U2, 13);
    sViewsWithIds.put(R.id.X2, 14);
    sViewsWithIds.put(R.id.Y2, 15);
    sViewsWithIds.put(R.id.Z2, 16);
    sViewsWithIds.put(R.id.a3, 17);
    sViewsWithIds.put(R.id.e3, 18);
    sViewsWithIds.put(R.id.f3, 19);
    sViewsWithIds.put(R.id.g3, 20);
    sViewsWithIds.put(R.id.I5, 21);
    sViewsWithIds.put(R.id.i3, 22);
    sViewsWithIds.put(R.id.R5, 23);
    sViewsWithIds.put(R.id.S5, 24);
    sViewsWithIds.put(R.id.l3, 25);
    sViewsWithIds.put(R.id.f6, 26);
    sViewsWithIds.put(R.id.n3, 27);
    sViewsWithIds.put(R.id.O6, 28);
    sViewsWithIds.put(R.id.P6, 29);
    sViewsWithIds.put(R.id.q3, 30);
    sViewsWithIds.put(R.id.r3, 31);
    sViewsWithIds.put(R.id.U6, 32);
    sViewsWithIds.put(R.id.u3, 33);
    sViewsWithIds.put(R.id.v3, 34);
    sViewsWithIds.put(R.id.i7, 35);
  }

  public FOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 36 is slot 0 for the root plus the 35 ids in the table. mapBindings sizes its
    // array from this count, so it must exceed the largest slot index.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
  }

  private FOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow slots 1 through 35 and must match the superclass parameter order. The
    // non-TextView slots are ViewPager2 at 1, EditText at 23, and LinearLayouts at 5, 8, 10, 21,
    // 24, 26, 29, 32 and 35.
    super(bindingComponent, root, 0,
        (androidx.viewpager2.widget.ViewPager2) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.TextView) bindings[4],
        (android.widget.LinearLayout) bindings[5],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.LinearLayout) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.widget.LinearLayout) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.widget.TextView) bindings[12],
        (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[17],
        (android.widget.TextView) bindings[18],
        (android.widget.TextView) bindings[19],
        (android.widget.TextView) bindings[20],
        (android.widget.LinearLayout) bindings[21],
        (android.widget.TextView) bindings[22],
        (android.widget.EditText) bindings[23],
        (android.widget.LinearLayout) bindings[24],
        (android.widget.TextView) bindings[25],
        (android.widget.LinearLayout) bindings[26],
        (android.widget.TextView) bindings[27],
        (android.widget.TextView) bindings[28],
        (android.widget.LinearLayout) bindings[29],
        (android.widget.TextView) bindings[30],
        (android.widget.TextView) bindings[31],
        (android.widget.LinearLayout) bindings[32],
        (android.widget.TextView) bindings[33],
        (android.widget.TextView) bindings[34],
        (android.widget.LinearLayout) bindings[35]
        );
    // Slot 0 is the root. The cast throws if the layout's root element stops being a
    // NestedScrollView.
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    // The layout tag has served mapBindings, so it is cleared from the root.
    this.mboundView0.setTag(null);
    // Records this binding on the root under the library's tag key, so
    // DataBindingUtil.getBinding(root) returns it.
    setRootTag(root);
    // Leaves one pass pending, so hasPendingBindings is true until the first executeBindings.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields are registered, since the local field count passed above is 0, so no
    // field change ever triggers a rebind.
    return false;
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Reports success for any variable id while storing nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag completes the pass, since there are no expressions to evaluate.
      mDirtyFlags = 0;
    }
  }
}
