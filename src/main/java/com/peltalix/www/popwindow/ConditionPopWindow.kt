/*
 * A full-height pop-up anchored to the bottom edge where the user builds a condition. It slides up
 * and down over 200 ms, and tapping outside it does not close it. The choices are kept in fields
 * (conditionCode, comparison, toggleState, radioMode, expanded, firstIndex, secondIndex), which
 * onClick and the radio group listener update as views are tapped and which callers read back.
 * Taps that the pop-up does not handle itself go to an optional OnConditionListener. reset returns
 * the fields and their views to defaults; the default input text depends on
 * chooseOrderPriceSetting.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.RadioButton

import androidx.databinding.DataBindingUtil

import com.peltalix.www.R
import com.peltalix.www.app.chooseOrderPriceSetting
import com.peltalix.www.databinding.LoginFormBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class ConditionPopWindow(private val context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT), View.OnClickListener {

    /**
     * Public and lazy; init reads it first, so the views exist by the end of construction.
     */
    val binding: LoginFormBinding by lazy { inflateBinding(this) }

    /**
     * The three labels cycled by the R.id.a4 tap, indexed by firstIndex.
     */
    private val firstOptions = mutableListOf<String>(
        context.getString(R.string.S),
        context.getString(R.string.R),
        context.getString(R.string.T)
    )

    /**
     * The labels cycled by the R.id.B0 tap; their positions 0, 1 and 2 map to conditionCode "N",
     * "B1" and "S1".
     */
    private val secondOptions = mutableListOf(
        context.getString(R.string.gb),
        context.getString(R.string.M3),
        context.getString(R.string.L3)
    )

    /**
     * init sets firstIndex to 1, so the first a4 tap moves it to 2 and the next wraps it to 0.
     */
    private var firstIndex: Int = 0
    private var secondIndex: Int = 0

    /**
     * Kept in step with secondIndex by the B0 branch of onClick and by reset.
     */
    var conditionCode: String = ""

    /**
     * 1 is shown as "> =" and 2 as "< ="; the r1 tap swaps them, and any value other than 1
     * becomes 1.
     */
    var comparison: Int = 0

    /**
     * Either 1 or 2; the M1 tap flips it and restyles labelTwo to match.
     */
    var toggleState:Int=0

    /**
     * The radio group listener sets 0 when U7 is checked and 2 when K2 is checked; setRadioMode
     * and setRadioModeValue can store any value.
     */
    private var radioMode = 0

    /**
     * Tracks whether secondFrame, dividerSix and buttonBar are visible; setExpandedState changes
     * only this flag.
     */
    private var expanded: Boolean = false

    init {
        // Defaults that are set before the views are touched; reset later restores comparison and
        // conditionCode but not firstIndex.
        firstIndex = 1
        conditionCode = "N"
        comparison = 1
        setContentView(binding.root)
        setOverlayStatusbar(false)
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        // A fully transparent background, so only the mask and the layout's own drawing show.
        setBackgroundColor(Color.parseColor("#00000000"))
        setOverlayMask(true)
        // U7 is checked before the change listener is registered below, so this first check does
        // not run the listener.
        binding.genderGroup.findViewById<RadioButton>(R.id.U7).isChecked = true
        binding.genderGroup.findViewById<RadioButton>(R.id.U7).setBackgroundResource(R.drawable.k0)
        binding.genderGroup.findViewById<RadioButton>(R.id.K2).isChecked = false
        binding.genderGroup.findViewById<RadioButton>(R.id.K2).setBackgroundColor(context.getColor(R.color.t1))
        // RadioGroup unchecks the other button itself, but the backgrounds are set by hand: the
        // checked button gets drawable k0 and the other gets colour t1.
        binding.genderGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.U7) {
                radioMode = 0
                group.findViewById<RadioButton>(checkedId).isChecked = true
                group.findViewById<RadioButton>(checkedId).setBackgroundResource(R.drawable.k0)
                group.findViewById<RadioButton>(R.id.K2).isChecked = false
                group.findViewById<RadioButton>(R.id.K2).setBackgroundColor(context.getColor (R.color.t1))
            } else if (checkedId == R.id.K2) {
                radioMode = 2
                group.findViewById<RadioButton>(checkedId).isChecked = true
                group.findViewById<RadioButton>(checkedId).setBackgroundResource(R.drawable.k0)
                group.findViewById<RadioButton>(R.id.U7).isChecked = false
                group.findViewById<RadioButton>(R.id.U7).setBackgroundColor(context.getColor(R.color.t1))
            }
        }

        // onClick dispatches on R.id values, not on which binding field a view came from.
        binding.labelTwo.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.eighthFrame.setOnClickListener(this)
        binding.sixthFrame.setOnClickListener(this)
        binding.passwordEdit.setOnClickListener(this)
        binding.iconImage.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
        binding.hintTwo.setOnClickListener(this)
        binding.secondFrame.setOnClickListener(this)
        binding.inputEdit.setOnClickListener(this)
        binding.firstFrame.setOnClickListener(this)
        binding.arrowImage.setOnClickListener(this)
        binding.seventhFrame.setOnClickListener(this)
        binding.tenthFrame.setOnClickListener(this)
        binding.ninthFrame.setOnClickListener(this)
        toggleState=1
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                    .duration(200L)
                    .from(Direction.BOTTOM)
            )
            .toShow()
    }

    /**
     * Slides from the current position off the bottom edge over 200 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(
                TranslationConfig()
                    .duration(200L)
                    .from(Direction.IDLE)
                    .to(Direction.BOTTOM)
            )
            .toDismiss()
    }

    fun getRadioMode(): Int = radioMode

    /**
     * Applies the same view changes as the t5 tap: expanded shows the three views with the p4
     * style, collapsed hides them with the l0 style.
     */
    fun setExpanded(value: Boolean) {
        expanded = value
        if (value) {
            binding.hintTwo.text = context.getString(R.string.p4)
            binding.hintTwo.setTextColor(context.getColor( R.color.u1))
            binding.hintTwo.setBackgroundResource(R.drawable.P)
            binding.secondFrame.visibility = android.view.View.VISIBLE
            binding.dividerSix.visibility = android.view.View.VISIBLE
            binding.buttonBar.visibility = android.view.View.VISIBLE
            expanded = true
        } else {
            binding.hintTwo.text = context.getString(R.string.l0)
            binding.hintTwo.setTextColor(context.getColor(R.color.H))
            binding.hintTwo.setBackgroundColor(context.getColor(R.color.o0))
            binding.secondFrame.visibility = android.view.View.GONE
            binding.dividerSix.visibility = android.view.View.GONE
            binding.buttonBar.visibility = android.view.View.GONE
            expanded = false
        }
    }

    fun isExpanded(): Boolean = expanded

    fun setContentText(content: String) {
        binding.labelOne.text = content
    }

    /**
     * Clears the entered values and returns every field to its default except firstIndex
     * (captionText is also left as it is). It does not notify the listener.
     */
    fun reset() {
        binding.hintOne.text = ""
        comparison = 1
        binding.subtitleText.text = "> ="
        binding.passwordEdit.setText("")
        // Settings 0, 1 and 2 each choose a default text; any other value leaves inputEdit as it
        // was.
        val setting = chooseOrderPriceSetting
        when (setting) {
            0 -> binding.inputEdit.setText(context.getString(R.string.x6))
            1 -> binding.inputEdit.setText(context.getString(R.string.Q))
            2 -> binding.inputEdit.setText(context.getString(R.string.X))
        }

        binding.errorText.text = "1"
        binding.captionTwo.text = ""
        toggleState=1
        binding.labelTwo.text = context.getString(R.string.F3)
        radioMode = 0
        // The change listener is registered by now, so if K2 was checked, checking U7 runs it, and
        // it sets radioMode to 0 again.
        binding.genderGroup.findViewById<RadioButton>(R.id.U7).isChecked = true
        binding.genderGroup.findViewById<RadioButton>(R.id.U7).setBackgroundResource(R.drawable.k0)
        binding.genderGroup.findViewById<RadioButton>(R.id.K2).isChecked = false
        binding.genderGroup.findViewById<RadioButton>(R.id.K2).setBackgroundColor(context.getColor(R.color.t1))
        conditionCode = "N"
        // Index 0, code "N" and the gb title are reset together, which keeps them consistent with
        // the B0 branch.
        secondIndex = 0
        binding.titleText.text = context.getString(R.string.gb)
        binding.optionTwo.text = "0.00"
        binding.footerText.text = "0.00"
        binding.hintTwo.text = context.getString(R.string.l0)
        binding.hintTwo.setTextColor(context.getColor( R.color.H))
        binding.hintTwo.setBackgroundColor(context.getColor( R.color.o0))
        binding.secondFrame.visibility = android.view.View.GONE
        binding.dividerSix.visibility = android.view.View.GONE
        binding.buttonBar.visibility = android.view.View.GONE
        expanded = false
    }

    fun setNameAndPrice(name: String, price: String) {
        binding.hintOne.text = name
        binding.captionTwo.text = price
    }

    override fun onClick(view: View) {
        val id = view.id
        // Flips between state 1 (colour m1, text F3) and state 2 (colour d1, text G3); the
        // listener always gets onToggle(2), whichever state results.
        if (id == R.id.M1) {
            if (toggleState==1) {
                binding.labelTwo.setBackgroundColor(context.getColor(R.color.d1))
                binding.labelTwo.text = context.getString(R.string.G3)
                toggleState=2
            } else {
                binding.labelTwo.setBackgroundColor(context.getColor(R.color.m1))
                binding.labelTwo.text = context.getString(R.string.F3)
                toggleState=1
            }
            listener?.onToggle(2)
        } else if (id == R.id.S1 || id == R.id.q0) {
            dismiss()
            listener?.dismiss()
        } else if (id == R.id.i7) {
            listener?.onReset()
        } else if (id == R.id.S5 || id == R.id.R5) {
            listener?.onRadioClick()
        } else if (id == R.id.y0 || id == R.id.z0) {
            listener?.onHelp()
        } else if (id == R.id.N9) {
            listener?.onNextField()
        } else if (id == R.id.D9) {
            listener?.onPrevField()
        } else if (id == R.id.d) {
            listener?.onConfirm()
        } else if (id == R.id.r1) {
            if (comparison == 1) {
                comparison = 2
                binding.subtitleText.text = "< ="
            } else {
                comparison = 1
                binding.subtitleText.text = "> ="
            }
        } else if (id == R.id.a4) {
            // Cycles through the options, wrapping back to the first one
            firstIndex = if (firstOptions.size - 1 == firstIndex) 0 else firstIndex + 1
            // For example, moving from index 1 to 2 shows the A3 label, a colon, and
            // firstOptions[2].
            binding.captionText.text = context.getString(R.string.A3) + ":" + firstOptions[firstIndex]
        } else if (id == R.id.B0) {
            // Wraps from the last index to 0, so at 2 the next tap selects index 0 and code "N".
            secondIndex = if (secondOptions.size - 1 == secondIndex) 0 else secondIndex + 1
            binding.titleText.text = secondOptions[secondIndex]
            when (secondIndex) {
                0 -> conditionCode = "N"
                1 -> conditionCode = "B1"
                2 -> conditionCode = "S1"
            }
        } else if (id == R.id.t5) {
            // The toggle direction is chosen from the label currently shown on hintTwo, not from
            // the expanded field, so setExpandedState does not change what this tap does.
            if (binding.hintTwo.text.toString() == context.getString(R.string.l0)) {
                binding.hintTwo.text = context.getString(R.string.p4)
                binding.hintTwo.setTextColor(context.getColor(R.color.u1))
                binding.hintTwo.setBackgroundResource(R.drawable.P)
                binding.secondFrame.visibility = android.view.View.VISIBLE
                binding.dividerSix.visibility = android.view.View.VISIBLE
                binding.buttonBar.visibility = android.view.View.VISIBLE
                expanded = true
            } else {
                binding.hintTwo.text = context.getString(R.string.l0)
                binding.hintTwo.setTextColor(context.getColor(R.color.H))
                binding.hintTwo.setBackgroundColor(context.getColor(R.color.o0))
                binding.secondFrame.visibility = android.view.View.GONE
                binding.dividerSix.visibility = android.view.View.GONE
                binding.buttonBar.visibility = android.view.View.GONE
                expanded = false
            }
        } else if (id == R.id.O6 || id == R.id.P6) {
            listener?.onSave()
        }
    }

    /**
     * Changes only the flag; the views keep their current visibility.
     */
    fun setExpandedState(value: Boolean) {
        expanded = value
    }

    /**
     * Mode 0 checks U7, and any other value checks K2. If the checked button changes, the group
     * listener runs and overwrites radioMode with 0 or 2, so setRadioMode(1) starting from U7
     * leaves radioMode at 2.
     */
    fun setRadioMode(mode: Int) {
        radioMode = mode
        if (mode == 0) {
            binding.genderGroup.findViewById<RadioButton>(R.id.U7).isChecked = true
            binding.genderGroup.findViewById<RadioButton>(R.id.U7).setBackgroundResource(R.drawable.k0)
            binding.genderGroup.findViewById<RadioButton>(R.id.K2).isChecked = false
            binding.genderGroup.findViewById<RadioButton>(R.id.K2).setBackgroundColor(context.getColor( R.color.t1))
        } else {
            binding.genderGroup.findViewById<RadioButton>(R.id.K2).isChecked = true
            binding.genderGroup.findViewById<RadioButton>(R.id.K2).setBackgroundResource(R.drawable.k0)
            binding.genderGroup.findViewById<RadioButton>(R.id.U7).isChecked = false
            binding.genderGroup.findViewById<RadioButton>(R.id.U7).setBackgroundColor(context.getColor(R.color.t1))
        }
    }

    /**
     * Stores the value without touching the radio buttons or their backgrounds.
     */
    fun setRadioModeValue(mode: Int) {
        radioMode = mode
    }

    /**
     * Called through ?., so with no listener the forwarded taps do nothing.
     */
    var listener: OnConditionListener? = null

    interface OnConditionListener {
        fun onConfirm()
        fun onReset()
        fun onRadioClick()
        fun onToggle(flag:Int)
        fun dismiss()
        fun onSave()
        fun onNextField()
        fun onHelp()
        fun onPrevField()
    }

    companion object {
        private fun inflateBinding(popWindow: ConditionPopWindow): LoginFormBinding {
            val layoutInflater = LayoutInflater.from(popWindow.context)
            // Inflated unattached (null parent); init adds it as the content view.
            return DataBindingUtil.inflate(layoutInflater, R.layout.pop_conndition, null, false)
        }
    }
}
