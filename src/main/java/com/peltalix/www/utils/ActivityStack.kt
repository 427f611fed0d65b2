/*
 * Keeps a process-wide list of activities in push order, with the latest push treated as the top.
 * Nothing here observes lifecycles, so callers push each activity and remove it when it goes away.
 * The finish methods drop an entry before calling finish() on it.
 */
package com.peltalix.www.utils

import android.app.Activity
import java.util.Stack

object ActivityStack {

    private val activities: Stack<Activity> by lazy { createActivityStack() }

    private fun createActivityStack(): Stack<Activity> {
        return Stack()
    }

    private fun getTopActivity(): Activity? {
        return if (getActivityStack().empty()) {
            null
        } else {
            getActivityStack().lastElement()
        }
    }

    private fun getActivityStack(): Stack<Activity> {
        return activities
    }

    /**
     * 将当前的activity推送到栈中
     */
    fun pushActivity(activity: Activity) {
        getActivityStack().add(activity)
    }

    /**
     * 结束栈顶的activity并将该activity从堆栈中移除
     */
    fun finishTopActivity() {
        finishActivity(getTopActivity())
    }

    /**
     * 结束指定的activity并将该activity从堆栈中移除
     */
    fun finishActivity(activity: Activity?) {
        // Removing first means the stack no longer holds the activity once it starts finishing; a
        // null argument does nothing.
        activity?.let {
            getActivityStack().remove(it)
            it.finish()
        }
    }

    /**
     * 结束指定类名的activity
     */
    fun finishActivitiesOfClass(cls: Class<*>) {
        // Scans from the oldest entry and stops at the first exact class match. The break also
        // keeps the fail-fast iterator from continuing after the removal.
        for (activity in getActivityStack()) {
            if (activity?.javaClass == cls) {
                finishActivity(activity)
                break
            }
        }
    }

    /**
     * 结束所有activity
     */
    fun finishAllActivities() {
        while (true) {
            val act = getTopActivity() ?: break
            finishActivity(act)
        }
    }

    /**
     * 结束所有的activity直到达到指定类为止
     */
    fun finishAllActivitiesExcept(cls: Class<*>) {
        // Finishes from the top until an activity of exactly class cls is on top. With [Main, A,
        // B] and cls Main, B then A finish and Main stays; with no match, all of them finish.
        while (true) {
            val act = getTopActivity()
            if (act?.javaClass == cls) break
            finishActivity(act ?: break)
        }
    }

    /**
     * 获取当前activity(堆栈中最后一个压入的)
     */
    fun getCurrentActivity(): Activity? {
        return if (getActivityStack().empty()) {
            null
        } else {
            getActivityStack().lastElement()
        }
    }

    /**
     * 查找指定类的activity
     */
    fun findActivity(cls: Class<*>): Activity? {
        for (activity in getActivityStack()) {
            if (activity?.javaClass == cls) {
                return activity
            }
        }
        return null
    }

    /**
     * 移除栈顶的activity
     */
    fun removeTopActivity() {
        removeActivity(getTopActivity())
    }

    /**
     * 从栈中移除指定的activity
     */
    fun removeActivity(activity: Activity?) {
        // Drops the entry without finishing the activity.
        activity?.let {
            getActivityStack().remove(it)
        }
    }
}
