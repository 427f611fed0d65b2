/*
 * Holds the 74 views of the pop_draw_analysis layout as final fields. They are declared in groups:
 * a lock control and a delete control with their icons, then a run of tool TextViews. After those
 * come blocks for types, break actions, five color, five width, five effect and three extend
 * options, the price types, five check-and-value pairs for ratios, and a 15-key keypad. Static
 * factories inflate pop_draw_analysis or bind to a view built from it. The plain factories add
 * DataBindingUtil's default component and forward to deprecated overloads that call
 * ViewDataBinding and cast. A subclass passes the views through the protected constructor, which
 * stores each in the field of the same name.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.peltalix.www.view.SelectTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peltalix.www.R;

public abstract class PopupAnalysisBinding extends ViewDataBinding {

  /**
   * A LinearLayout paired with the ImageView lockIcon that follows; deleteButton and deleteIcon
   * repeat the same pairing.
   */
  @NonNull
  public final LinearLayout lockButton;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final LinearLayout deleteButton;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * pointButton and the six tool TextViews after it are plain TextViews with no container field of
   * their own.
   */
  @NonNull
  public final TextView pointButton;

  @NonNull
  public final TextView toolTypeButton;

  @NonNull
  public final TextView toolColorButton;

  @NonNull
  public final TextView toolWidthButton;

  @NonNull
  public final TextView toolEffectButton;

  @NonNull
  public final TextView toolExtendButton;

  @NonNull
  public final TextView toolPriceButton;

  /**
   * First of several LinearLayout fields that each precede a run of option views: five TextViews
   * here, two for breakActionLayout, five Views each for color, width and effect, and three for
   * extend.
   */
  @NonNull
  public final LinearLayout analysisTypeLayout;

  @NonNull
  public final TextView analysisHorizontal;

  @NonNull
  public final TextView analysisTrend;

  @NonNull
  public final TextView analysisRoute;

  @NonNull
  public final TextView analysisBroken;

  @NonNull
  public final TextView analysisGold;

  @NonNull
  public final LinearLayout breakActionLayout;

  @NonNull
  public final TextView breakClearButton;

  @NonNull
  public final TextView breakSaveButton;

  @NonNull
  public final LinearLayout colorLayout;

  /**
   * The color, width, effect and extend options are typed as plain View, so only View methods such
   * as setSelected or setBackground are reachable without a cast.
   */
  @NonNull
  public final View colorOption1;

  @NonNull
  public final View colorOption2;

  @NonNull
  public final View colorOption3;

  @NonNull
  public final View colorOption4;

  @NonNull
  public final View colorOption5;

  @NonNull
  public final LinearLayout widthLayout;

  @NonNull
  public final View widthOption1;

  @NonNull
  public final View widthOption2;

  @NonNull
  public final View widthOption3;

  @NonNull
  public final View widthOption4;

  @NonNull
  public final View widthOption5;

  @NonNull
  public final LinearLayout effectLayout;

  @NonNull
  public final View effectOption1;

  @NonNull
  public final View effectOption2;

  @NonNull
  public final View effectOption3;

  @NonNull
  public final View effectOption4;

  @NonNull
  public final View effectOption5;

  @NonNull
  public final LinearLayout extendLayout;

  @NonNull
  public final View extendOption1;

  @NonNull
  public final View extendOption2;

  @NonNull
  public final View extendOption3;

  /**
   * priceLayout has no option fields after it; priceTypeLayout follows with three TextViews.
   */
  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout priceTypeLayout;

  @NonNull
  public final TextView priceType1Button;

  @NonNull
  public final TextView priceType2Button;

  @NonNull
  public final TextView priceType3Button;

  @NonNull
  public final LinearLayout goldRatioLayout;

  /**
   * Each ratio is a pair, a TextView check followed by a SelectTextView value, numbered 1 to 5.
   */
  @NonNull
  public final TextView ratioCheck1;

  @NonNull
  public final SelectTextView ratioValue1;

  @NonNull
  public final TextView ratioCheck2;

  @NonNull
  public final SelectTextView ratioValue2;

  @NonNull
  public final TextView ratioCheck3;

  @NonNull
  public final SelectTextView ratioValue3;

  @NonNull
  public final TextView ratioCheck4;

  @NonNull
  public final SelectTextView ratioValue4;

  @NonNull
  public final TextView ratioCheck5;

  @NonNull
  public final SelectTextView ratioValue5;

  /**
   * Keypad container followed by fifteen TextViews: key1 to key9, key0, then keyDot, keyPlus,
   * keyMinus, keyDelete and keyHide.
   */
  @NonNull
  public final LinearLayout keyBoard;

  @NonNull
  public final TextView key1;

  @NonNull
  public final TextView key2;

  @NonNull
  public final TextView key3;

  @NonNull
  public final TextView key4;

  @NonNull
  public final TextView key5;

  @NonNull
  public final TextView key6;

  @NonNull
  public final TextView key7;

  @NonNull
  public final TextView key8;

  @NonNull
  public final TextView key9;

  @NonNull
  public final TextView key0;

  @NonNull
  public final TextView keyDot;

  @NonNull
  public final TextView keyPlus;

  @NonNull
  public final TextView keyMinus;

  @NonNull
  public final TextView keyDelete;

  /**
   * keyHide closes the keypad set; as with the other keys, this class attaches no listener.
   */
  @NonNull
  public final TextView keyHide;

  /**
   * Takes 74 views after the three standard arguments, in the same order as the fields. Many share
   * a type, such as the 18 plain View options or the long runs of TextViews, so a subclass that
   * passes them out of order still compiles but assigns views to the wrong fields.
   */
  protected PopupAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout lockButton,
      ImageView lockIcon,
      LinearLayout deleteButton,
      ImageView deleteIcon,
      TextView pointButton,
      TextView toolTypeButton,
      TextView toolColorButton,
      TextView toolWidthButton,
      TextView toolEffectButton,
      TextView toolExtendButton,
      TextView toolPriceButton,
      LinearLayout analysisTypeLayout,
      TextView analysisHorizontal,
      TextView analysisTrend,
      TextView analysisRoute,
      TextView analysisBroken,
      TextView analysisGold,
      LinearLayout breakActionLayout,
      TextView breakClearButton,
      TextView breakSaveButton,
      LinearLayout colorLayout,
      View colorOption1,
      View colorOption2,
      View colorOption3,
      View colorOption4,
      View colorOption5,
      LinearLayout widthLayout,
      View widthOption1,
      View widthOption2,
      View widthOption3,
      View widthOption4,
      View widthOption5,
      LinearLayout effectLayout,
      View effectOption1,
      View effectOption2,
      View effectOption3,
      View effectOption4,
      View effectOption5,
      LinearLayout extendLayout,
      View extendOption1,
      View extendOption2,
      View extendOption3,
      LinearLayout priceLayout,
      LinearLayout priceTypeLayout,
      TextView priceType1Button,
      TextView priceType2Button,
      TextView priceType3Button,
      LinearLayout goldRatioLayout,
      TextView ratioCheck1,
      SelectTextView ratioValue1,
      TextView ratioCheck2,
      SelectTextView ratioValue2,
      TextView ratioCheck3,
      SelectTextView ratioValue3,
      TextView ratioCheck4,
      SelectTextView ratioValue4,
      TextView ratioCheck5,
      SelectTextView ratioValue5,
      LinearLayout keyBoard,
      TextView key1,
      TextView key2,
      TextView key3,
      TextView key4,
      TextView key5,
      TextView key6,
      TextView key7,
      TextView key8,
      TextView key9,
      TextView key0,
      TextView keyDot,
      TextView keyPlus,
      TextView keyMinus,
      TextView keyDelete,
      TextView keyHide) {
    // Registers the root and local field count with ViewDataBinding before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain one-to-one assignments; each field keeps the view the subclass passed.
    this.lockButton = lockButton;
    this.lockIcon = lockIcon;
    this.deleteButton = deleteButton;
    this.deleteIcon = deleteIcon;
    this.pointButton = pointButton;
    this.toolTypeButton = toolTypeButton;
    this.toolColorButton = toolColorButton;
    this.toolWidthButton = toolWidthButton;
    this.toolEffectButton = toolEffectButton;
    this.toolExtendButton = toolExtendButton;
    this.toolPriceButton = toolPriceButton;
    this.analysisTypeLayout = analysisTypeLayout;
    this.analysisHorizontal = analysisHorizontal;
    this.analysisTrend = analysisTrend;
    this.analysisRoute = analysisRoute;
    this.analysisBroken = analysisBroken;
    this.analysisGold = analysisGold;
    this.breakActionLayout = breakActionLayout;
    this.breakClearButton = breakClearButton;
    this.breakSaveButton = breakSaveButton;
    this.colorLayout = colorLayout;
    this.colorOption1 = colorOption1;
    this.colorOption2 = colorOption2;
    this.colorOption3 = colorOption3;
    this.colorOption4 = colorOption4;
    this.colorOption5 = colorOption5;
    this.widthLayout = widthLayout;
    this.widthOption1 = widthOption1;
    this.widthOption2 = widthOption2;
    this.widthOption3 = widthOption3;
    this.widthOption4 = widthOption4;
    this.widthOption5 = widthOption5;
    this.effectLayout = effectLayout;
    this.effectOption1 = effectOption1;
    this.effectOption2 = effectOption2;
    this.effectOption3 = effectOption3;
    this.effectOption4 = effectOption4;
    this.effectOption5 = effectOption5;
    this.extendLayout = extendLayout;
    this.extendOption1 = extendOption1;
    this.extendOption2 = extendOption2;
    this.extendOption3 = extendOption3;
    this.priceLayout = priceLayout;
    this.priceTypeLayout = priceTypeLayout;
    this.priceType1Button = priceType1Button;
    this.priceType2Button = priceType2Button;
    this.priceType3Button = priceType3Button;
    this.goldRatioLayout = goldRatioLayout;
    this.ratioCheck1 = ratioCheck1;
    this.ratioValue1 = ratioValue1;
    this.ratioCheck2 = ratioCheck2;
    this.ratioValue2 = ratioValue2;
    this.ratioCheck3 = ratioCheck3;
    this.ratioValue3 = ratioValue3;
    this.ratioCheck4 = ratioCheck4;
    this.ratioValue4 = ratioValue4;
    this.ratioCheck5 = ratioCheck5;
    this.ratioValue5 = ratioValue5;
    this.keyBoard = keyBoard;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.key0 = key0;
    this.keyDot = keyDot;
    this.keyPlus = keyPlus;
    this.keyMinus = keyMinus;
    this.keyDelete = keyDelete;
    this.keyHide = keyHide;
  }

  @NonNull
  public static PopupAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with DataBindingUtil's default component and ends in inflateInternal with a null
    // parent and attachToRoot false, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false uses root only to build layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates pop_draw_analysis and casts to this type, relying on that layout's binding being a
    // subclass of PopupAnalysisBinding.
    return (PopupAnalysisBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_draw_analysis, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PopupAnalysisBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false.
    return (PopupAnalysisBinding)ViewDataBinding.inflateInternal(inflater, R.layout.pop_draw_analysis, null, false, component);
  }

  public static PopupAnalysisBinding bind(@NonNull View view) {
    // For a view already inflated from pop_draw_analysis, returns its binding through the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not of this type.
    return (PopupAnalysisBinding)ViewDataBinding.bind(component, view, R.layout.pop_draw_analysis);
  }
}
