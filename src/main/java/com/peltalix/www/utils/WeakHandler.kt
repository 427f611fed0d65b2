/*
 * Wraps a Handler so the message queue holds only weak references. Messages reach the callback
 * through a WeakReference, and each posted Runnable is queued as a WeakRunnable. The strong
 * references live in this object, in the callback field and the runnables set, so whatever owns
 * the WeakHandler decides how long they stay reachable.
 */
package com.peltalix.www.utils

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference
import java.util.Collections

/**
 * <P>不泄漏持有者的 Handler：消息队列里只弱引用回调和 post 的 Runnable，
 * 它们的强引用由本对象（随页面/控件）持有，页面销毁后延时消息不再拖住页面</P>
 */
class WeakHandler(looper: Looper, private val callback: Handler.Callback) {

    // post 出去、尚未执行的 Runnable 的强引用
    private val runnables: MutableSet<Runnable> = Collections.synchronizedSet(HashSet())

    private val handler = ExecHandler(looper, WeakReference(callback))

    fun sendEmptyMessageDelayed(what: Int, delayMillis: Long): Boolean =
        handler.sendEmptyMessageDelayed(what, delayMillis)

    fun removeMessages(what: Int) = handler.removeMessages(what)

    fun post(r: Runnable): Boolean = handler.post(wrap(r))

    fun postDelayed(r: Runnable, delayMillis: Long): Boolean = handler.postDelayed(wrap(r), delayMillis)

    /** <P>token 为 null 时清空全部消息与 Runnable</P> */
    fun removeCallbacksAndMessages(token: Any?) {
        handler.removeCallbacksAndMessages(token)
        // Only a null token empties the strong set; with any other token, posted runnables stay
        // referenced until they run.
        if (token == null) runnables.clear()
    }

    private fun wrap(r: Runnable): Runnable {
        runnables.add(r)
        return WeakRunnable(WeakReference(r), WeakReference(runnables))
    }

    private class ExecHandler(
        looper: Looper,
        private val callback: WeakReference<Handler.Callback>
    ) : Handler(looper) {
        override fun handleMessage(msg: Message) {
            callback.get()?.handleMessage(msg)
        }
    }

    private class WeakRunnable(
        private val runnable: WeakReference<Runnable>,
        private val owner: WeakReference<MutableSet<Runnable>>
    ) : Runnable {
        override fun run() {
            // If the runnable has already been collected, the queued wrapper does nothing.
            val r = runnable.get() ?: return
            // Removed before running, so the set holds only runnables that are still pending.
            owner.get()?.remove(r)
            r.run()
        }
    }
}
