package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation

import androidx.databinding.DataBindingUtil

import com.peltalix.www.R
import com.peltalix.www.databinding.ItemTextBinding

import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.c_2
import razerdp.util.animation.e_2
import razerdp.util.animation.i_2

class ContentPopWindow(private val context: Context) : BasePopupWindow(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    private val binding: ItemTextBinding by lazy { inflateBinding(this) }

    val popupContext: Context
        get() = context

    init {
        L0(binding.root)
        r1(true)
        y1(Gravity.CENTER)
    }

    override fun onCreateShowAnimation(): Animation {
        return c_2.a()
            .e(
                i_2()
                    .h(200L)
                    .t(e_2.BOTTOM)
            )
            .h()
    }

    override fun onCreateDismissAnimation(): Animation {
        return c_2.a()
            .e(
                i_2()
                    .h(200L)
                    .t(e_2.IDLE)
                    .A(e_2.BOTTOM)
            )
            .f()
    }

    companion object {
        private fun inflateBinding(popWindow: ContentPopWindow): ItemTextBinding {
            val layoutInflater = LayoutInflater.from(popWindow.context)
            return DataBindingUtil.inflate(layoutInflater, R.layout.f1, null, false)
        }
    }
}
