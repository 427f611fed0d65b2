package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public class PopLossUpBinding extends ProfileEditBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.submitButton, 1);
    sViewsWithIds.put(R.id.nameText, 2);
    sViewsWithIds.put(R.id.emailText, 3);
    sViewsWithIds.put(R.id.avatarFrame, 4);
    sViewsWithIds.put(R.id.avatarImage, 5);
    sViewsWithIds.put(R.id.phoneText, 6);
    sViewsWithIds.put(R.id.rowOne, 7);
    sViewsWithIds.put(R.id.rowTwo, 8);
    sViewsWithIds.put(R.id.frameOne, 9);
    sViewsWithIds.put(R.id.rowThree, 10);
    sViewsWithIds.put(R.id.frameTwo, 11);
    sViewsWithIds.put(R.id.rowFour, 12);
    sViewsWithIds.put(R.id.rowFive, 13);
    sViewsWithIds.put(R.id.frameThree, 14);
    sViewsWithIds.put(R.id.rowSix, 15);
    sViewsWithIds.put(R.id.addressText, 16);
    sViewsWithIds.put(R.id.saveButton, 17);
    sViewsWithIds.put(R.id.bioEdit, 18);
    sViewsWithIds.put(R.id.frameFour, 19);
    sViewsWithIds.put(R.id.birthText, 20);
    sViewsWithIds.put(R.id.frameFive, 21);
    sViewsWithIds.put(R.id.genderText, 22);
    sViewsWithIds.put(R.id.ageText, 23);
    sViewsWithIds.put(R.id.frameSix, 24);
    sViewsWithIds.put(R.id.levelText, 25);
    sViewsWithIds.put(R.id.frameSeven, 26);
  }

  public PopLossUpBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }

  private PopLossUpBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.Button) bindings[1],
        (android.widget.TextView) bindings[2],
        (android.widget.TextView) bindings[3],
        (android.widget.FrameLayout) bindings[4],
        (android.widget.ImageView) bindings[5],
        (android.widget.TextView) bindings[6],
        (android.widget.RelativeLayout) bindings[7],
        (android.widget.RelativeLayout) bindings[8],
        (android.widget.FrameLayout) bindings[9],
        (android.widget.RelativeLayout) bindings[10],
        (android.widget.FrameLayout) bindings[11],
        (android.widget.RelativeLayout) bindings[12],
        (android.widget.RelativeLayout) bindings[13],
        (android.widget.FrameLayout) bindings[14],
        (android.widget.RelativeLayout) bindings[15],
        (android.widget.TextView) bindings[16],
        (android.widget.Button) bindings[17],
        (android.widget.EditText) bindings[18],
        (android.widget.FrameLayout) bindings[19],
        (android.widget.TextView) bindings[20],
        (android.widget.FrameLayout) bindings[21],
        (android.widget.TextView) bindings[22],
        (android.widget.TextView) bindings[23],
        (android.widget.FrameLayout) bindings[24],
        (android.widget.TextView) bindings[25],
        (android.widget.FrameLayout) bindings[26]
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

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
