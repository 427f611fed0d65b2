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
import razerdp.util.animation.c_2
import razerdp.util.animation.e_2
import razerdp.util.animation.h_2

class ContractEditPopWindow(private val context: Context): BasePopupWindow(
    context,
    ViewGroup.LayoutParams.MATCH_PARENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {

    var contractText: String? = null
    var agreed: Boolean = false

    private val bindingLazy = lazy { this.inflate() }

    val binding: ContractEditBinding by bindingLazy

    override fun d0(): Animation {
        return c_2.a().d(h_2().h(200)
            .t(e_2.TOP)
            .x(e_2.BOTTOM)).h()
    }
    override fun Z(): Animation {
        return c_2.a().d(h_2().h(200)
            .t(e_2.BOTTOM)
            .x(e_2.TOP)).f()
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
        L0(binding.root)
        E0(Color.parseColor("#00000000"))
        r1(true)
    }

    private fun inflate(): ContractEditBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.contract_edit, null, false)
    }
}
