/*
 * Binds the identity-edit layout, mapping nine views of mixed types (two EditTexts, two
 * FrameLayouts, two ImageViews and three TextViews) into the AuthEditActivityBinding parent. It
 * holds the root LinearLayout itself and defines no variables, so a binding pass has nothing to
 * write and only clears the dirty flag.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class AAuthEditBinding extends AuthEditActivityBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Ids N2, O2, T2 and U2 are used as they stand. Each id's number is the slot its view receives,
   * from 1 to 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.etRealName, 1);
    sViewsWithIds.put(R.id.etIdCard, 2);
    sViewsWithIds.put(R.id.flFront, 3);
    sViewsWithIds.put(R.id.N2, 4);
    sViewsWithIds.put(R.id.O2, 5);
    sViewsWithIds.put(R.id.flBack, 6);
    sViewsWithIds.put(R.id.T2, 7);
    sViewsWithIds.put(R.id.U2, 8);
    sViewsWithIds.put(R.id.btnSubmit, 9);
  }

  /**
   * The count of 10 is the nine ids plus the root's slot 0.
   */
  public AAuthEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  /**
   * Slots 3 to 5 are cast to FrameLayout, ImageView and TextView, and slots 6 to 8 repeat that
   * pattern. Reordering the id table therefore means reordering these casts.
   */
  private AAuthEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.EditText) bindings[1],
        (android.widget.EditText) bindings[2],
        (android.widget.FrameLayout) bindings[3],
        (android.widget.ImageView) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.FrameLayout) bindings[6],
        (android.widget.ImageView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    return false;
  }

  /**
   * Collapses any flag value to the single bit 0x1, then asks the framework for a new pass.
   */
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
    return true;
  }

  /**
   * Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
   * invalidateAll runs again.
   */
  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
