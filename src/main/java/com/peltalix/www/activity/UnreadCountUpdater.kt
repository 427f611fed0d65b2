/*
 * A suspend block that reads the unread value from result.data, sets the message center's unread
 * state and shows the unread dot.
 */
package com.peltalix.www.activity

import android.view.View
import com.peltalix.www.bean.HttpResult
import kotlinx.coroutines.CoroutineScope

//未读消息：消息中心显示红点
class UnreadCountUpdater(
    private val result: HttpResult<String>,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Null, blank or "0" means nothing is unread; any other text, such as "3", counts as
        // unread.
        val unread = !result.data.isNullOrBlank() && result.data != "0"
        activity.getBindingView().messageCenter.setUnreadCount(unread)
        if (unread) activity.getBindingView().unreadDot.visibility = View.VISIBLE
    }
}
