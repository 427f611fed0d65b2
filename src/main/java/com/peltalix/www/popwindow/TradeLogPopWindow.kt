package com.peltalix.www.popwindow

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.peltalix.www.R
import com.peltalix.www.databinding.PopTradeLogBinding
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.c_2
import razerdp.util.animation.e_2
import razerdp.util.animation.i_2

class TradeLogPopWindow(val context: Context) :
    BasePopupWindow(context, WRAP_CONTENT, WRAP_CONTENT) {


    val binding: PopTradeLogBinding by lazy {
        DataBindingUtil.inflate<PopTradeLogBinding>(LayoutInflater.from(context), R.layout.y1, null, false)
    }

    init {
        L0(binding.root)
        r1(true)
        s1(false)
        y1(Gravity.BOTTOM)
        binding.popTvJournalList.setLayoutManager(LinearLayoutManager(context))
    }


    override fun Z(): Animation {
        return c_2.a().e(
            i_2().h(200L).t(e_2.IDLE).A(e_2.BOTTOM)
        ).toDismiss()
    }

    override fun d0(): Animation {
        return c_2.a().e(
            i_2().h(200L).t(e_2.BOTTOM)
        ).toShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

}
