/*
 * Shows a centered upload dialog that switches between progress, success and error displays
 * through updateProgress, showSuccessState and showErrorState. state records which display is
 * current, so each method rewrites titles and visibility only when the display actually changes.
 * Only the close button, made visible in the success and error displays, dismisses the window.
 */
package com.peltalix.www.popwindow

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.databinding.DataBindingUtil
import com.peltalix.www.R
import com.peltalix.www.databinding.PopUploadBinding
import com.peltalix.www.utils.CommonUtils
import razerdp.basepopup.BasePopupWindow

class UploadPopWindow(val context: Context) :
    BasePopupWindow(context, WRAP_CONTENT, WRAP_CONTENT), View.OnClickListener {


    private val binding: PopUploadBinding by lazy {
        DataBindingUtil.inflate<PopUploadBinding>(LayoutInflater.from(context), R.layout.pop_upload_log, null, false)
    }

    /**
     * 0 means progress, 1 success and 2 error. Because it starts at 0, early updateProgress calls
     * leave the title and button as the layout defines them and only move the bar.
     */
    private var state = 0


    init {
        setContentView(binding.root)
        setPopupGravity(Gravity.CENTER)
        setOverlayMask(true)

        binding.popUploadClose.setOnClickListener(this)
    }

    fun showSuccessState() {
        if (state == 1) return
        state = 1
        binding.popUploadTitle.text = CommonUtils.getString(context, R.string.U5)
        binding.popUploadSubtitle.text = CommonUtils.getString(context, R.string.f8)
        binding.popUploadProgress.visibility = View.GONE
        binding.popUploadClose.text = CommonUtils.getString(context, R.string.g)
        binding.popUploadClose.visibility = View.VISIBLE
    }

    fun showErrorState() {
        if (state == 2) return
        state = 2
        binding.popUploadTitle.text = CommonUtils.getString(context, R.string.d6)
        binding.popUploadSubtitle.text = CommonUtils.getString(context, R.string.S5)
        binding.popUploadProgress.visibility = View.GONE
        binding.popUploadClose.text = CommonUtils.getString(context, R.string.v8)
        binding.popUploadClose.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    fun updateProgress(percent: Int) {
        // The bar and the percent text change on every call, before the state guard. For example,
        // updateProgress(40) after success sets 40 and "40%", then switches back to progress,
        // showing the bar and hiding the close button.
        binding.popUploadLinear.progress = percent
        binding.popUploadPercent.text = "${percent}%"

        if (state == 0) return
        state = 0
        binding.popUploadTitle.text = CommonUtils.getString(context, R.string.T5)
        binding.popUploadSubtitle.text = CommonUtils.getString(context, R.string.y5)
        binding.popUploadProgress.visibility = View.VISIBLE
        binding.popUploadClose.visibility = View.GONE
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.h1 -> {
                dismiss()
            }
        }
    }

}
