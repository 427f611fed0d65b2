package com.peltalix.www.popwindow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class CollapseAnimationListener internal constructor(private val view: View, private val window: DrawAnalysisPopWindow): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.translationY = view.height.toFloat()
        val layoutParams = window.binding.priceLayout.layoutParams
        layoutParams.height = window.binding.priceTypeLayout.height + window.binding.goldRatioLayout.height
        window.binding.priceLayout.layoutParams = layoutParams
    }
}
