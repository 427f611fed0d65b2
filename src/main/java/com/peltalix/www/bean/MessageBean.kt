/*
 * Serializable page of message records, with its total count kept as a string.
 */
package com.peltalix.www.bean

import java.io.Serializable

data class MessageBean(
    val records: List<RecordsBean>,
    val total: String
): Serializable {
    /**
     * Each field defaults to an empty string or zero, so any subset of named arguments builds a
     * record.
     */
    data class RecordsBean(
        val createTime: String= "",
        val handleTime: String= "",
        val handleUserId: String= "",
        val id: String= "",
        val messageContent: String= "",
        val messageStatus: Int= 0,
        val messageStatusName: String= "",
        val messageTitle: String= "",
        val messageType: String= "",
        val messageTypeName: String= "",
        val userId: String= "",
        val userName: String= "",
        val updateTime: String= ""
    ): Serializable
}
