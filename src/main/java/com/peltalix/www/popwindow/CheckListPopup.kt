/*
 * Shows a bottom confirmation sheet with cancel and confirm actions and reports the choice to an
 * optional ConfirmListener. A caller may hand over an id list with setIds before showing it. The
 * list is kept until a click and then passed to onConfirm unchanged.
 */
package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.databinding.PopupCheckListBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class CheckListPopup(val context: Context, val listener: ConfirmListener? = null) :
    BasePopupWindow(context, -1, -2), View.OnClickListener {
    /**
     * Inflated on first access, which is the setContentView call in init, so the views exist
     * before the click listeners are attached.
     */
    private val binding: PopupCheckListBinding by lazy { inflateBinding(this) }
    /**
     * Stays null until setIds is called, and onConfirm then receives null.
     */
    private var ids: List<String>? = null
    fun setIds(idsList: List<String>) {
        this.ids = idsList
    }

    init {
        setContentView(binding.root);
        // Tapping outside does not close the sheet, but the button clicks handled in onClick do.
        setOutSideDismiss(false)
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(context.getColor(R.color.t1))
        setOverlayMask(true)
        setOutSideTouchable(true)
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
    }

    private fun inflateBinding(c: CheckListPopup): PopupCheckListBinding {
        val inflated =
            DataBindingUtil.inflate<PopupCheckListBinding>(LayoutInflater.from(c.context), R.layout.pop_delete_confirm, null, false)
        return inflated
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200).from(Direction.IDLE).to(Direction.BOTTOM)).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig().duration(200).from(Direction.BOTTOM)).toShow()
    }

    override fun onClick(v: View) {
        // The sheet is dismissed before the id check, so any click routed here closes it, even one
        // whose id matches neither branch.
        dismiss()
        when (v.id) {
            R.id.B -> {
                listener?.cancel()
            }
            R.id.D -> {
                listener?.onConfirm(ids)
            }
        }
    }

    interface ConfirmListener {
        fun onConfirm(ids: List<String>?)
        fun cancel()
    }
}
