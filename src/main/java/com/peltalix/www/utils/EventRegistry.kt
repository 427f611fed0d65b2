/*
 * Wraps the default EventBus so that register and unregister can be called repeatedly; each checks
 * isRegistered first.
 */
package com.peltalix.www.utils

import org.greenrobot.eventbus.EventBus

/**
 * <P>EventBus 订阅登记：页面创建时 register、销毁时 unregister（重复登记/注销时忽略）</P>
 */
object EventRegistry {

    /**
     * Returns the object itself, for callers that go through getInstance().
     */
    fun getInstance(): EventRegistry = this

    fun register(subscriber: Any) {
        val bus = EventBus.getDefault()
        // EventBus throws when the same subscriber registers twice, and this check avoids that.
        if (!bus.isRegistered(subscriber)) bus.register(subscriber)
    }

    fun unregister(subscriber: Any) {
        val bus = EventBus.getDefault()
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber)
    }
}
