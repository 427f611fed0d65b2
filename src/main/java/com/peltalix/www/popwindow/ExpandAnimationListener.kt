package com.peltalix.www.popwindow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import com.peltalix.www.R

class ExpandAnimationListener internal constructor(private val view: View, private val window: DrawAnalysisPopWindow): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.translationY = 0f
        val layoutParams = window.binding.priceLayout.layoutParams
        layoutParams.height = window.binding.priceTypeLayout.height + window.binding.goldRatioLayout.height + view.height + window.context.resources.getDimension(
            R.dimen.expanded_extra_height).toInt()
        window.binding.priceLayout.layoutParams = layoutParams
    }
}
