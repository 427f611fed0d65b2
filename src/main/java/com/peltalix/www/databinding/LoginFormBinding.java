/*
 * Exposes the forty-five views of the pop_conndition layout as final, non-null fields of a data
 * binding object, and offers the usual factories to create it. Each inflate or bind overload
 * settles the binding component, taking DataBindingUtil.getDefaultComponent() when none is given,
 * then hands R.layout.pop_conndition to ViewDataBinding and casts the result to this type. The
 * constructor assigns all forty-five fields from its arguments once, so a binding keeps the same
 * views for its whole life. Which layout is used rests on the R.layout reference in the three
 * factories that name it, not on the class name.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltalix.www.R;

/**
 * Abstract: instances come from the static factories. Each of their casts throws
 * ClassCastException when the binding produced for pop_conndition is not of this type.
 */
public abstract class LoginFormBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull  public final Button confirmButton;
    @androidx.annotation.NonNull  public final Button cancelButton;
    @androidx.annotation.NonNull  public final EditText inputEdit;
    @androidx.annotation.NonNull  public final FrameLayout firstFrame;
    @androidx.annotation.NonNull  public final FrameLayout secondFrame;
    @androidx.annotation.NonNull  public final TextView titleText;
    @androidx.annotation.NonNull  public final TextView subtitleText;
    @androidx.annotation.NonNull  public final FrameLayout thirdFrame;
    @androidx.annotation.NonNull  public final TextView labelOne;
    @androidx.annotation.NonNull  public final TextView labelTwo;
    @androidx.annotation.NonNull  public final FrameLayout fourthFrame;
    @androidx.annotation.NonNull  public final ImageView iconImage;
    /**
     * maleRadio is declared here, away from genderGroup and femaleRadio further down. Field order
     * only mirrors the constructor parameters, so it does not show which group holds this button.
     */
    @androidx.annotation.NonNull  public final RadioButton maleRadio;
    @androidx.annotation.NonNull  public final FrameLayout fifthFrame;
    @androidx.annotation.NonNull  public final TextView captionText;
    @androidx.annotation.NonNull  public final TextView captionTwo;

    /**
     * Seven RelativeLayout rows are interleaved with six plain View dividers. From rowTwo on, each
     * row is followed by one divider, so dividerOne comes after rowTwo and dividerSix after
     * rowSeven. The constructor takes them in the same interleaved order.
     */
    @androidx.annotation.NonNull  public final RelativeLayout rowOne;
    @androidx.annotation.NonNull  public final RelativeLayout rowTwo;
    @androidx.annotation.NonNull  public final View dividerOne;
    @androidx.annotation.NonNull  public final RelativeLayout rowThree;
    @androidx.annotation.NonNull  public final View dividerTwo;
    @androidx.annotation.NonNull  public final RelativeLayout rowFour;
    @androidx.annotation.NonNull  public final View dividerThree;
    @androidx.annotation.NonNull  public final RelativeLayout rowFive;
    @androidx.annotation.NonNull  public final View dividerFour;
    @androidx.annotation.NonNull  public final RelativeLayout rowSix;
    @androidx.annotation.NonNull  public final View dividerFive;
    @androidx.annotation.NonNull  public final RelativeLayout rowSeven;
    @androidx.annotation.NonNull  public final View dividerSix;

    @androidx.annotation.NonNull  public final LinearLayout buttonBar;
    @androidx.annotation.NonNull  public final TextView hintOne;
    @androidx.annotation.NonNull  public final TextView hintTwo;
    @androidx.annotation.NonNull  public final EditText passwordEdit;
    @androidx.annotation.NonNull  public final FrameLayout sixthFrame;
    @androidx.annotation.NonNull  public final ImageView arrowImage;
    @androidx.annotation.NonNull  public final FrameLayout seventhFrame;
    @androidx.annotation.NonNull  public final TextView errorText;
    @androidx.annotation.NonNull  public final FrameLayout eighthFrame;
    /**
     * Read the chosen option with genderGroup.getCheckedRadioButtonId(), which gives -1 when no
     * button in the group is checked. Compare the result with the buttons' view ids rather than
     * relying on their field names.
     */
    @androidx.annotation.NonNull  public final RadioGroup genderGroup;
    @androidx.annotation.NonNull  public final RadioButton femaleRadio;
    @androidx.annotation.NonNull  public final TextView optionText;
    @androidx.annotation.NonNull  public final TextView optionTwo;
    @androidx.annotation.NonNull  public final FrameLayout ninthFrame;
    @androidx.annotation.NonNull  public final TextView footerText;
    @androidx.annotation.NonNull  public final FrameLayout tenthFrame;

    /**
     * Forty-five view parameters follow the three that go to ViewDataBinding. Neighbours often
     * share a type, as in the FrameLayout and TextView runs or the RelativeLayout and View pairs,
     * so a swapped argument compiles yet binds a field to the wrong view. Adding a view means
     * changing the field, this parameter list and the assignment together.
     */
    protected LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button confirmButton, Button cancelButton, EditText inputEdit,
            FrameLayout firstFrame, FrameLayout secondFrame, TextView titleText, TextView subtitleText, FrameLayout thirdFrame, TextView labelOne, TextView labelTwo, FrameLayout fourthFrame,
            ImageView iconImage, RadioButton maleRadio, FrameLayout fifthFrame, TextView captionText, TextView captionTwo,
            RelativeLayout rowOne, RelativeLayout rowTwo, View dividerOne, RelativeLayout rowThree, View dividerTwo, RelativeLayout rowFour, View dividerThree,
            RelativeLayout rowFive, View dividerFour, RelativeLayout rowSix, View dividerFive, RelativeLayout rowSeven, View dividerSix,
            LinearLayout buttonBar, TextView hintOne, TextView hintTwo, EditText passwordEdit, FrameLayout sixthFrame, ImageView arrowImage, FrameLayout seventhFrame,
            TextView errorText, FrameLayout eighthFrame, RadioGroup genderGroup, RadioButton femaleRadio, TextView optionText, TextView optionTwo,
            FrameLayout ninthFrame, TextView footerText, FrameLayout tenthFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputEdit = inputEdit;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.thirdFrame = thirdFrame;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.fourthFrame = fourthFrame;
        this.iconImage = iconImage;
        this.maleRadio = maleRadio;
        this.fifthFrame = fifthFrame;
        this.captionText = captionText;
        this.captionTwo = captionTwo;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.dividerOne = dividerOne;
        this.rowThree = rowThree;
        this.dividerTwo = dividerTwo;
        this.rowFour = rowFour;
        this.dividerThree = dividerThree;
        this.rowFive = rowFive;
        this.dividerFour = dividerFour;
        this.rowSix = rowSix;
        this.dividerFive = dividerFive;
        this.rowSeven = rowSeven;
        this.dividerSix = dividerSix;
        this.buttonBar = buttonBar;
        this.hintOne = hintOne;
        this.hintTwo = hintTwo;
        this.passwordEdit = passwordEdit;
        this.sixthFrame = sixthFrame;
        this.arrowImage = arrowImage;
        this.seventhFrame = seventhFrame;
        this.errorText = errorText;
        this.eighthFrame = eighthFrame;
        this.genderGroup = genderGroup;
        this.femaleRadio = femaleRadio;
        this.optionText = optionText;
        this.optionTwo = optionTwo;
        this.ninthFrame = ninthFrame;
        this.footerText = footerText;
        this.tenthFrame = tenthFrame;
    }

    /**
     * The shortest form resolves the default component and reaches the two-argument component
     * overload. As a result, the root is neither given parent layout params nor attached.
     */
    @androidx.annotation.NonNull
    public static LoginFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static LoginFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate paths end here or in the overload below. inflateInternal inflates
     * R.layout.pop_conndition with the given parent and attach flag, under the supplied component,
     * which may be null.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static LoginFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent, @androidx.annotation.Nullable Object component) {
        return (LoginFormBinding) inflateInternal(inflater, R.layout.pop_conndition, parent, attachToParent, component);
    }

    /**
     * Inflates with parent null and attachToParent false. Without a parent, LayoutInflater creates
     * no layout params for the root, so its layout width and height attributes from XML are
     * dropped.
     */
    @Deprecated
    @androidx.annotation.NonNull
    public static LoginFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (LoginFormBinding) inflateInternal(inflater, R.layout.pop_conndition, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from pop_conndition, using the default component. The
     * root should come from that layout, since the lookup is keyed by R.layout.pop_conndition.
     */
    public static LoginFormBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding.bind with component, root and layout id in that order, which
     * differs from this method's own parameter order.
     */
    @Deprecated
    public static LoginFormBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object component) {
        return (LoginFormBinding) bind(component, root, R.layout.pop_conndition);
    }
}
