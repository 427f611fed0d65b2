/*
 * Shows a "server error" toast immediately through CommonUtils when called.
 */
package com.peltalix.www.activity

import com.peltalix.www.utils.CommonUtils

internal fun ServerErrorToast() = CommonUtils.showToast("server error")
