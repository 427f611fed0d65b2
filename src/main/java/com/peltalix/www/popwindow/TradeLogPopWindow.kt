/*
 * Shows a bottom sheet holding a vertical list. It sets only the list's LinearLayoutManager, and
 * callers supply the adapter and data through the public binding. The sheet slides up from the
 * bottom edge on show and back down on dismiss, 200 ms each, behind an overlay mask that leaves
 * the navigation bar uncovered.
 */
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
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.Direction
import razerdp.util.animation.TranslationConfig

class TradeLogPopWindow(val context: Context) :
    BasePopupWindow(context, WRAP_CONTENT, WRAP_CONTENT) {


    /**
     * Public so callers can attach an adapter to popTvJournalList after construction.
     */
    val binding: PopTradeLogBinding by lazy {
        DataBindingUtil.inflate<PopTradeLogBinding>(LayoutInflater.from(context), R.layout.pop_trade_log, null, false)
    }

    init {
        setContentView(binding.root)
        setOverlayMask(true)
        setOverlayNavigationBar(false)
        setPopupGravity(Gravity.BOTTOM)
        // A RecyclerView lays out no rows without a layout manager; the default
        // LinearLayoutManager stacks them vertically.
        binding.popTvJournalList.setLayoutManager(LinearLayoutManager(context))
    }


    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(
            TranslationConfig().duration(200L).from(Direction.IDLE).to(Direction.BOTTOM)
        ).toDismiss()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(
            TranslationConfig().duration(200L).from(Direction.BOTTOM)
        ).toShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

}
