/*
 * Binds the drawing-analysis popup layout. Seventy-four ids are mapped to slots 1 through 74,
 * mapBindings fills a 75-slot array from the view tree, and the private constructor casts each
 * slot and passes it positionally to PopupAnalysisBinding. The root LinearLayout at slot 0 is kept
 * here, tagged with the binding, and one rebind is scheduled. Because onFieldChange and
 * setVariable bind nothing, the rebind only resets mDirtyFlags; views change only through code
 * that holds the superclass fields.
 */
package com.peltalix.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

/**
 * Each slot's cast type must match the parameter type at the same position in the
 * PopupAnalysisBinding constructor; a layout view of another class at that id throws
 * ClassCastException when the binding is built.
 */
public class PopDrawAnalysisBinding extends PopupAnalysisBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  /**
   * -1L sets all 64 bits, so hasPendingBindings is true from field initialization; the
   * constructor's invalidateAll then leaves only bit 0 set until executeBindings clears it.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 4 pair lock_button and delete_button, each cast to LinearLayout, with its icon,
    // cast to ImageView.
    sViewsWithIds.put(R.id.lock_button, 1);
    sViewsWithIds.put(R.id.lockIcon, 2);
    sViewsWithIds.put(R.id.delete_button, 3);
    sViewsWithIds.put(R.id.deleteIcon, 4);
    // Slots 5 to 11 are the seven tool buttons, all cast to TextView.
    sViewsWithIds.put(R.id.point_button, 5);
    sViewsWithIds.put(R.id.tool_type_button, 6);
    sViewsWithIds.put(R.id.tool_color_button, 7);
    sViewsWithIds.put(R.id.tool_width_button, 8);
    sViewsWithIds.put(R.id.tool_effect_button, 9);
    sViewsWithIds.put(R.id.tool_extend_button, 10);
    sViewsWithIds.put(R.id.tool_price_button, 11);
    // analysisTypeLayout at 12 is a LinearLayout, followed by five TextView choices at slots 13 to
    // 17.
    sViewsWithIds.put(R.id.analysisTypeLayout, 12);
    sViewsWithIds.put(R.id.analysis_horizontal, 13);
    sViewsWithIds.put(R.id.analysis_trend, 14);
    sViewsWithIds.put(R.id.analysis_route, 15);
    sViewsWithIds.put(R.id.analysis_broken, 16);
    sViewsWithIds.put(R.id.analysis_gold, 17);
    // A LinearLayout at 18, then two TextViews at 19 and 20.
    sViewsWithIds.put(R.id.breakActionLayout, 18);
    sViewsWithIds.put(R.id.break_clear_button, 19);
    sViewsWithIds.put(R.id.break_save_button, 20);
    // The color, width and effect groups share one shape: a LinearLayout slot followed by five
    // slots cast to plain View, at 21 to 26, 27 to 32 and 33 to 38.
    sViewsWithIds.put(R.id.colorLayout, 21);
    sViewsWithIds.put(R.id.color_option_1, 22);
    sViewsWithIds.put(R.id.color_option_2, 23);
    sViewsWithIds.put(R.id.color_option_3, 24);
    sViewsWithIds.put(R.id.color_option_4, 25);
    sViewsWithIds.put(R.id.color_option_5, 26);
    sViewsWithIds.put(R.id.widthLayout, 27);
    sViewsWithIds.put(R.id.width_option_1, 28);
    sViewsWithIds.put(R.id.width_option_2, 29);
    sViewsWithIds.put(R.id.width_option_3, 30);
    sViewsWithIds.put(R.id.width_option_4, 31);
    sViewsWithIds.put(R.id.width_option_5, 32);
    sViewsWithIds.put(R.id.effectLayout, 33);
    sViewsWithIds.put(R.id.effect_option_1, 34);
    sViewsWithIds.put(R.id.effect_option_2, 35);
    sViewsWithIds.put(R.id.effect_option_3, 36);
    sViewsWithIds.put(R.id.effect_option_4, 37);
    sViewsWithIds.put(R.id.effect_option_5, 38);
    // The extend group has only three options: a LinearLayout at 39 and Views at 40 to 42.
    sViewsWithIds.put(R.id.extendLayout, 39);
    sViewsWithIds.put(R.id.extend_option_1, 40);
    sViewsWithIds.put(R.id.extend_option_2, 41);
    sViewsWithIds.put(R.id.extend_option_3, 42);
    // Two LinearLayouts in a row at 43 and 44, then three TextViews at 45 to 47.
    sViewsWithIds.put(R.id.priceLayout, 43);
    sViewsWithIds.put(R.id.priceTypeLayout, 44);
    sViewsWithIds.put(R.id.price_type1_button, 45);
    sViewsWithIds.put(R.id.price_type2_button, 46);
    sViewsWithIds.put(R.id.price_type3_button, 47);
    // After goldRatioLayout at 48, slots 49 to 58 alternate. Odd slots are ratio_check TextViews
    // and even slots are ratio_value SelectTextViews, so ratio n sits at 47 + 2n and 48 + 2n; for
    // n = 3 that is 53 and 54.
    sViewsWithIds.put(R.id.goldRatioLayout, 48);
    sViewsWithIds.put(R.id.ratio_check_1, 49);
    sViewsWithIds.put(R.id.ratio_value_1, 50);
    sViewsWithIds.put(R.id.ratio_check_2, 51);
    sViewsWithIds.put(R.id.ratio_value_2, 52);
    sViewsWithIds.put(R.id.ratio_check_3, 53);
    sViewsWithIds.put(R.id.ratio_value_3, 54);
    sViewsWithIds.put(R.id.ratio_check_4, 55);
    sViewsWithIds.put(R.id.ratio_value_4, 56);
    sViewsWithIds.put(R.id.ratio_check_5, 57);
    sViewsWithIds.put(R.id.ratio_value_5, 58);
    // keyBoard at 59 is a LinearLayout, and its fifteen keys at 60 to 74 are all TextViews. key_0
    // comes at 69 after key_9, and key_hide at 74 is the last slot and the last constructor
    // argument.
    sViewsWithIds.put(R.id.keyBoard, 59);
    sViewsWithIds.put(R.id.key_1, 60);
    sViewsWithIds.put(R.id.key_2, 61);
    sViewsWithIds.put(R.id.key_3, 62);
    sViewsWithIds.put(R.id.key_4, 63);
    sViewsWithIds.put(R.id.key_5, 64);
    sViewsWithIds.put(R.id.key_6, 65);
    sViewsWithIds.put(R.id.key_7, 66);
    sViewsWithIds.put(R.id.key_8, 67);
    sViewsWithIds.put(R.id.key_9, 68);
    sViewsWithIds.put(R.id.key_0, 69);
    sViewsWithIds.put(R.id.key_dot, 70);
    sViewsWithIds.put(R.id.key_plus, 71);
    sViewsWithIds.put(R.id.key_minus, 72);
    sViewsWithIds.put(R.id.key_delete, 73);
    sViewsWithIds.put(R.id.key_hide, 74);
  }

  public PopDrawAnalysisBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 75 must exceed the largest slot in sViewsWithIds (74). Adding an id means raising this
    // count, adding the matching cast and constructor parameter, and keeping every later slot in
    // step.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
  }

  private PopDrawAnalysisBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0,
        (android.widget.LinearLayout) bindings[1],
        (android.widget.ImageView) bindings[2],
        (android.widget.LinearLayout) bindings[3],
        (android.widget.ImageView) bindings[4],
        (android.widget.TextView) bindings[5],
        (android.widget.TextView) bindings[6],
        (android.widget.TextView) bindings[7],
        (android.widget.TextView) bindings[8],
        (android.widget.TextView) bindings[9],
        (android.widget.TextView) bindings[10],
        (android.widget.TextView) bindings[11],
        (android.widget.LinearLayout) bindings[12],
        (android.widget.TextView) bindings[13],
        (android.widget.TextView) bindings[14],
        (android.widget.TextView) bindings[15],
        (android.widget.TextView) bindings[16],
        (android.widget.TextView) bindings[17],
        (android.widget.LinearLayout) bindings[18],
        (android.widget.TextView) bindings[19],
        (android.widget.TextView) bindings[20],
        (android.widget.LinearLayout) bindings[21],
        (android.view.View) bindings[22],
        (android.view.View) bindings[23],
        (android.view.View) bindings[24],
        (android.view.View) bindings[25],
        (android.view.View) bindings[26],
        (android.widget.LinearLayout) bindings[27],
        (android.view.View) bindings[28],
        (android.view.View) bindings[29],
        (android.view.View) bindings[30],
        (android.view.View) bindings[31],
        (android.view.View) bindings[32],
        (android.widget.LinearLayout) bindings[33],
        (android.view.View) bindings[34],
        (android.view.View) bindings[35],
        (android.view.View) bindings[36],
        (android.view.View) bindings[37],
        (android.view.View) bindings[38],
        (android.widget.LinearLayout) bindings[39],
        (android.view.View) bindings[40],
        (android.view.View) bindings[41],
        (android.view.View) bindings[42],
        (android.widget.LinearLayout) bindings[43],
        (android.widget.LinearLayout) bindings[44],
        (android.widget.TextView) bindings[45],
        (android.widget.TextView) bindings[46],
        (android.widget.TextView) bindings[47],
        (android.widget.LinearLayout) bindings[48],
        (android.widget.TextView) bindings[49],
        (com.peltalix.www.view.SelectTextView) bindings[50],
        (android.widget.TextView) bindings[51],
        (com.peltalix.www.view.SelectTextView) bindings[52],
        (android.widget.TextView) bindings[53],
        (com.peltalix.www.view.SelectTextView) bindings[54],
        (android.widget.TextView) bindings[55],
        (com.peltalix.www.view.SelectTextView) bindings[56],
        (android.widget.TextView) bindings[57],
        (com.peltalix.www.view.SelectTextView) bindings[58],
        (android.widget.LinearLayout) bindings[59],
        (android.widget.TextView) bindings[60],
        (android.widget.TextView) bindings[61],
        (android.widget.TextView) bindings[62],
        (android.widget.TextView) bindings[63],
        (android.widget.TextView) bindings[64],
        (android.widget.TextView) bindings[65],
        (android.widget.TextView) bindings[66],
        (android.widget.TextView) bindings[67],
        (android.widget.TextView) bindings[68],
        (android.widget.TextView) bindings[69],
        (android.widget.TextView) bindings[70],
        (android.widget.TextView) bindings[71],
        (android.widget.TextView) bindings[72],
        (android.widget.TextView) bindings[73],
        (android.widget.TextView) bindings[74]
        );
    // Slot 0 is the root, which sViewsWithIds does not list; setTag(null) clears its plain tag,
    // and setRootTag then attaches this binding to root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, which ends in executeBindings.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Only bit 0 is set; the value matters only as nonzero for hasPendingBindings.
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
    // Accepts any variable id and keeps nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags to 0 is the whole rebind; no view is touched.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
