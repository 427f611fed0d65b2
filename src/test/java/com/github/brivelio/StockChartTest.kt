/*
 * Robolectric tests for a StockChart with one K-line child chart showing twelve entities across a
 * 600 by 400 px view. setUp builds the chart, gives it a config with long press enabled, then
 * measures and lays it out at exact size before each test. One test counts the candle bodies drawn
 * and checks where they sit. The other holds a finger down until a long press fires, checks the
 * reported highlight, then lifts it and checks the highlight is cleared.
 */
package com.github.brivelio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.github.brivelio.childchart.kchart.KChartAxis
import com.github.brivelio.childchart.kchart.KChartFactory
import com.github.brivelio.entities.Highlight
import com.github.brivelio.entities.KEntity
import com.github.brivelio.listener.ChartGestureListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * StockChart with a K-line child chart, set up the way KLineView does it
 * (KChartAxis + KChartFactory in a StockChartConfig, data shown with setEntities(list, start, end)).
 */
@RunWith(RobolectricTestRunner::class)
class StockChartTest {

    private val width = 600
    private val height = 400
    private val entities = List(12) { i ->
        val open = 100.0 + i
        // Even-indexed entities close 2 above their open and odd ones 2 below, so up and down
        // candles alternate.
        val close = if (i % 2 == 0) open + 2 else open - 2
        KEntity(i * 60_000L, 0L, null, open + 3, open - 3, open, close, 1000.0, null, null, null)
    }
    /**
     * Filled by the gesture callback, so the long-press test can count and inspect the highlights
     * reported.
     */
    private val highlights = mutableListOf<Highlight>()

    private lateinit var chart: StockChart
    private lateinit var config: StockChartConfig

    /** Records the candle bodies (drawRect with four floats) the chart draws */
    private class BodyRecordingCanvas(bitmap: Bitmap) : Canvas(bitmap) {
        val bodyCenters = mutableListOf<Float>()
        override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
            // Every drawRect call with four floats is recorded, so the count assertion also checks
            // that nothing else in the chart draws that way.
            bodyCenters += (left + right) / 2
            super.drawRect(left, top, right, bottom, paint)
        }
    }

    @Before
    fun setUp() {
        chart = StockChart(RuntimeEnvironment.getApplication())
        val kConfig = KChartAxis().apply {
            setHeight(height)
            setStyle(KChartAxis.KChartStyle.KChartCandleStyle())
            setGestureCallback(object : ChartGestureListener {
                override fun onHighlight(highlight: Highlight) {
                    highlights += highlight
                }
            })
        }
        config = StockChartConfig().apply {
            addChildChart(KChartFactory(chart, kConfig))
            setLongPress(true)
            setEntities(entities, 0, entities.lastIndex)
        }
        chart.setConfig(config)
        chart.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        chart.layout(0, 0, width, height)
    }

    @Test
    fun drawsOneCandlePerEntityInTheVisibleRange() {
        assertEquals(0, chart.startIndex)
        assertEquals(entities.lastIndex, chart.endIndex)

        val canvas = BodyRecordingCanvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888))
        chart.draw(canvas)

        // 12 candles across 600 px: each 50 px wide, candle i centred at 50 * i + 25
        val expected = entities.indices.map { 50f * it + 25f }
        // The centres are compared in draw order against 50 * i + 25; for example, candle 11 sits
        // at 575.
        assertEquals(expected.size, canvas.bodyCenters.size)
        expected.zip(canvas.bodyCenters).forEach { (e, a) -> assertEquals(e, a, 0.01f) }
    }

    @Test
    fun longPressHighlightsTheCandleUnderTheFinger() {
        val candle = 7
        // The x of the centre of candle 7 is 375, so the touch falls inside that candle's 350 to
        // 400 px slot.
        val x = 50f * candle + 25f
        val y = height / 2f
        val downTime = SystemClock.uptimeMillis()
        val down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0)
        chart.dispatchTouchEvent(down)
        // Idles the main looper for 600 ms, longer than Android's default 500 ms long-press
        // timeout, so the delayed long-press callback runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        assertEquals(1, highlights.size)
        val highlight = highlights.single()
        assertEquals(candle, highlight.idx)
        assertEquals(x, highlight.x, 0.01f)
        // The highlight's index points back at the very same entity object held in the config.
        assertSame(entities[candle], config.kEntities()[highlight.idx])

        val up = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)
        chart.dispatchTouchEvent(up)
        shadowOf(Looper.getMainLooper()).idle()
        // After the finger lifts and the looper idles, the chart no longer holds a highlight
        // point.
        assertEquals(null, chart.highlightPoint)
        down.recycle()
        up.recycle()
    }
}
