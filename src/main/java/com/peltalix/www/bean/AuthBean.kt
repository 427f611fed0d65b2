/*
 * Holds a user's identity card and bank card details, each with its own audit status code, status
 * name, reason and time.
 */
package com.peltalix.www.bean

/**
 * Every property is nullable and defaults to null, so a partial record can be constructed.
 */
data class AuthBean(
    val bankBranch: String? = null,
    val bankCard: String? = null,
    val bankCardAuditDatetime: String? = null,
    val bankCardAuditReason: String? = null,
    val bankCardAuditStatus: Int? = null,
    val bankCardAuditStatusName: String? = null,
    val bankName: String? = null,
    val idCard: String? = null,
    val idCardAuditDatetime: String? = null,
    val idCardAuditReason: String? = null,
    val idCardAuditStatus: Int? = null,
    val idCardAuditStatusName: String? = null,
    val idCardBack: String? = null,
    val idCardFront: String? = null,
    val loginName: String? = null,
    val realName: String? = null,
    val userId: String? = null,
    val walletAddress: String? = null
)
