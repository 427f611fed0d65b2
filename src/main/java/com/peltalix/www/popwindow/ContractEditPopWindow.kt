/*
 * Shows a full-width, content-height popup that scales in from top to bottom and back out again,
 * each over 200 ms. The binding is created lazily, but the init block reads it straight away, so
 * the layout is inflated and set as content when the window is constructed. updateAgreedView keeps
 * the agreed flag, the icon and the label in step.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.databinding.DataBindingUtil

import com.peltalix.www.R
import com.peltalix.www.databinding.ContractEditBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.ScaleConfig

class ContractEditPopWindow(private val context: Context): BasePopupWindow(
    context,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    var contractText: String? = null
    /**
     * Only updateAgreedView updates the icon and label as well; assigning this field directly
     * leaves the view unchanged.
     */
    var agreed: Boolean = false

    /**
     * This is declared above the init block because Kotlin runs initializers in textual order. If
     * it were moved below, init would read a delegate that had not yet been assigned.
     */
    private val bindingLazy = lazy { this.inflate() }

    val binding: ContractEditBinding by bindingLazy

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig().duration(200)
            .from(Direction.TOP)
            .to(Direction.BOTTOM)).toShow()
    }
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withScale(ScaleConfig().duration(200)
            .from(Direction.BOTTOM)
            .to(Direction.TOP)).toDismiss()
    }

    fun updateAgreedView(agreed: Boolean) {
        this.agreed = agreed
        if (agreed) {
            binding.agreeIcon.setImageResource(R.drawable.ic_agreed)
            binding.agreeLabel.text = context.getString(R.string.agreed_label)
        } else {
            binding.agreeIcon.setImageResource(R.drawable.ic_not_agreed)
            binding.agreeLabel.text = context.getString(R.string.not_agreed_label)
        }
    }

    init {
        setContentView(binding.root)
        // Fully transparent, so the only dimming behind the popup comes from the overlay mask.
        setBackgroundColor(Color.parseColor("#00000000"))
        setOverlayMask(true)
    }

    private fun inflate(): ContractEditBinding {
        // With no parent and attachToParent set to false, the root is returned unattached, so
        // setContentView can take it.
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_contract_edit, null, false)
    }
}
