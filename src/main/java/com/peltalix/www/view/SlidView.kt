/*
 * Vertical A to Z index bar that draws 26 letters in equal cells and maps touch height to a
 * letter. It reports each new letter once per touch sequence.
 */
package com.peltalix.www.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * <P>字母索引条：按住或滑过某个字母时回调 onChange(字母)</P>
 */
class SlidView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface SlideViewListener {
        fun onChange(text: String?)
    }

    private val letters = ('A'..'Z').map { it.toString() }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 11 * resources.displayMetrics.scaledDensity
        color = 0xFF8C8C8C.toInt()
    }
    private var listener: SlideViewListener? = null
    private var current = -1

    fun setSlideViewListener(listener: SlideViewListener?) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height / letters.size.toFloat()
        // The baseline sits three quarters down each cell: a height of 520 gives 20px cells, with
        // A drawn at y 15 and Z at y 515.
        letters.forEachIndexed { i, s -> canvas.drawText(s, width / 2f, cell * (i + 1) - cell / 4, paint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout gives a height, the touch is not consumed and no letter can be computed.
        if (height == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Example: y 260 of 520 gives index 13, letter N. coerceIn keeps drags above or
                // below the bar on A or Z.
                val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
                // Fires only when the letter changes, so moving within one cell stays silent.
                if (index != current) {
                    current = index
                    listener?.onChange(letters[index])
                }
            }
            else -> current = -1
        }
        // Consuming every event keeps MOVE events coming. UP and CANCEL reset current, so the next
        // press on the same letter fires again.
        return true
    }
}
