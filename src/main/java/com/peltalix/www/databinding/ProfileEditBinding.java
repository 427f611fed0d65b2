/*
 * Holds the twenty-six views of the pop_loss_up layout as final, non-null fields of a data binding
 * object: buttons, text views, one EditText, an ImageView, and a set of RelativeLayout rows and
 * FrameLayout frames. The inflate overloads create that tree and the bind overloads wrap an
 * existing one. The short forms fill in DataBindingUtil.getDefaultComponent() and pass on to the
 * forms that take a component, which call ViewDataBinding with R.layout.pop_loss_up and cast the
 * result. The class name does not select the layout; only that resource reference does.
 */
package com.peltalix.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltalix.www.R;

/**
 * Abstract; obtain instances from the static factories. Their casts throw ClassCastException if
 * the layout yields a binding of another type.
 */
public abstract class ProfileEditBinding extends androidx.databinding.ViewDataBinding {
    /**
     * submitButton here and saveButton further down are separate Button fields, each set from its
     * own constructor argument. A click listener set on one does not reach the other.
     */
    @androidx.annotation.NonNull  public final Button submitButton;
    @androidx.annotation.NonNull  public final TextView nameText;
    @androidx.annotation.NonNull  public final TextView emailText;
    @androidx.annotation.NonNull  public final FrameLayout avatarFrame;
    @androidx.annotation.NonNull  public final ImageView avatarImage;
    @androidx.annotation.NonNull  public final TextView phoneText;
    /**
     * Rows and frames follow the constructor order: rowOne, rowTwo, frameOne, rowThree, frameTwo,
     * rowFour, rowFive, frameThree, rowSix. Keep fields, parameters and assignments in that same
     * sequence when editing.
     */
    @androidx.annotation.NonNull  public final RelativeLayout rowOne;
    @androidx.annotation.NonNull  public final RelativeLayout rowTwo;
    @androidx.annotation.NonNull  public final FrameLayout frameOne;
    @androidx.annotation.NonNull  public final RelativeLayout rowThree;
    @androidx.annotation.NonNull  public final FrameLayout frameTwo;
    @androidx.annotation.NonNull  public final RelativeLayout rowFour;
    @androidx.annotation.NonNull  public final RelativeLayout rowFive;
    @androidx.annotation.NonNull  public final FrameLayout frameThree;
    @androidx.annotation.NonNull  public final RelativeLayout rowSix;
    @androidx.annotation.NonNull  public final TextView addressText;
    @androidx.annotation.NonNull  public final Button saveButton;
    @androidx.annotation.NonNull  public final EditText bioEdit;
    @androidx.annotation.NonNull  public final FrameLayout frameFour;
    @androidx.annotation.NonNull  public final TextView birthText;
    @androidx.annotation.NonNull  public final FrameLayout frameFive;
    @androidx.annotation.NonNull  public final TextView genderText;
    @androidx.annotation.NonNull  public final TextView ageText;
    @androidx.annotation.NonNull  public final FrameLayout frameSix;
    @androidx.annotation.NonNull  public final TextView levelText;
    @androidx.annotation.NonNull  public final FrameLayout frameSeven;

    /**
     * Twenty-six view parameters follow the three for ViewDataBinding, each stored once in the
     * final field of the same name. Many share a type (eight FrameLayout, eight TextView, six
     * RelativeLayout), so two swapped arguments of the same type compile and bind fields to the
     * wrong views.
     */
    protected ProfileEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button submitButton, TextView nameText, TextView emailText, FrameLayout avatarFrame, ImageView avatarImage, TextView phoneText,
            RelativeLayout rowOne, RelativeLayout rowTwo, FrameLayout frameOne,
            RelativeLayout rowThree, FrameLayout frameTwo, RelativeLayout rowFour, RelativeLayout rowFive, FrameLayout frameThree,
            RelativeLayout rowSix, TextView addressText, Button saveButton, EditText bioEdit,
            FrameLayout frameFour, TextView birthText, FrameLayout frameFive,
            TextView genderText, TextView ageText, FrameLayout frameSix, TextView levelText, FrameLayout frameSeven) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.nameText = nameText;
        this.emailText = emailText;
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.phoneText = phoneText;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.frameOne = frameOne;
        this.rowThree = rowThree;
        this.frameTwo = frameTwo;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.frameThree = frameThree;
        this.rowSix = rowSix;
        this.addressText = addressText;
        this.saveButton = saveButton;
        this.bioEdit = bioEdit;
        this.frameFour = frameFour;
        this.birthText = birthText;
        this.frameFive = frameFive;
        this.genderText = genderText;
        this.ageText = ageText;
        this.frameSix = frameSix;
        this.levelText = levelText;
        this.frameSeven = frameSeven;
    }

    @androidx.annotation.NonNull
    public static ProfileEditBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ProfileEditBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ProfileEditBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent, @androidx.annotation.Nullable Object component) {
        // Inflate paths end here or in the overload below. inflateInternal builds
        // R.layout.pop_loss_up under parent and adds the root to parent only when attachToParent
        // is true.
        return (ProfileEditBinding) inflateInternal(inflater, R.layout.pop_loss_up, parent, attachToParent, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ProfileEditBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Same as passing parent null and attachToParent false to the overload above. The caller
        // must add the returned root to a container itself.
        return (ProfileEditBinding) inflateInternal(inflater, R.layout.pop_loss_up, null, false, component);
    }

    /**
     * For a tree already inflated from pop_loss_up. bind looks the layout up by that id under the
     * default component and returns the binding cast to this type.
     */
    public static ProfileEditBinding bind(@androidx.annotation.NonNull View root) {
        return bind(root, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileEditBinding bind(@androidx.annotation.NonNull View root, @androidx.annotation.Nullable Object component) {
        return (ProfileEditBinding) bind(component, root, R.layout.pop_loss_up);
    }
}
