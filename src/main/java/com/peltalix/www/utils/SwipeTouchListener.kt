/*
 * Detects quick vertical swipes on a View. On up or cancel, a swipe is reported when the touch
 * took under 300 ms, moved more vertically than horizontally, and covered more than 50 px. Only
 * that final event is consumed.
 */
package com.peltalix.www.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

class SwipeTouchListener(val callback: SwipeCallback) : View.OnTouchListener {
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L

    interface SwipeCallback {
        fun onSwipeUp()
        fun onSwipeDown()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                downTime = System.currentTimeMillis()
                return false // 返回false让事件继续传递给其他监听器
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val deltaX = event.x - downX
                val deltaY = event.y - downY
                val deltaTime = System.currentTimeMillis() - downTime

                // 判断是否为有效的滑动动作
                if (deltaTime < 300 && Math.abs(deltaX) < Math.abs(deltaY)) {
                    if (deltaY > 50) {
                        callback.onSwipeDown()
                    } else if (deltaY < -50) {
                        callback.onSwipeUp()
                    }
                    // For example, 80 px downward in 200 ms calls onSwipeDown and returns true. A
                    // 40 px move returns false and calls nothing.
                    return Math.abs(deltaY) > 50
                }
                return false
            }
        }
        return false
    }
}
