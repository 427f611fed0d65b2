/*
 * Draws one horizontal line across the view's vertical center with a white 5px stroke, dashed
 * according to interval lengths read from XML attributes. The constructor builds the interval list
 * once; onDraw only strokes the line with the configured paint.
 */
package com.peltalix.www.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.peltalix.www.R

class PathEffectView @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(mContext, attrs, defStyleAttr) {

    val paint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 5f
            color = Color.parseColor("#FFFFFF")
        }
    }

    init {
        val intervals = ArrayList<Float>()

        // Without attributes the list stays empty and the line is drawn solid.
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.PathEffectView)
            try {
                val intervalDash = ta.getDimension(R.styleable.PathEffectView_intervalDash, 8f)
                val intervalDotDash = ta.getDimension(R.styleable.PathEffectView_intervalDotDash, 0f)
                val intervalSpace = ta.getDimension(R.styleable.PathEffectView_intervalSpace, 0f)
                val intervalDotSpace = ta.getDimension(R.styleable.PathEffectView_intervalDotSpace, 0f)
                val intervalIntervalDash = ta.getDimension(R.styleable.PathEffectView_intervalIntervalDash, 0f)
                val intervalIntervalDotSpace = ta.getDimension(R.styleable.PathEffectView_intervalIntervalDotSpace, 0f)

                // The dash length is always added, defaulting to 8 when the attribute is unset;
                // each later interval is added only when positive.
                intervals.add(intervalDash)

                if (intervalDotDash > 0f) intervals.add(intervalDotDash)
                if (intervalSpace > 0f) intervals.add(intervalSpace)
                if (intervalDotSpace > 0f) intervals.add(intervalDotSpace)
                if (intervalIntervalDash > 0f) intervals.add(intervalIntervalDash)
                if (intervalIntervalDotSpace > 0f) intervals.add(intervalIntervalDotSpace)

            } finally {
                ta.recycle()
            }
        }

        // A single interval cannot form a pattern, so the line stays solid; dash 8 and space 4
        // give the array [8, 4], drawing 8 on and 4 off.
        if (intervals.size > 1) {
            paint.pathEffect = DashPathEffect(intervals.toFloatArray(), 0f)
        } else {
            paint.pathEffect = null
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height places the stroke on the vertical center.
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
    }
}
