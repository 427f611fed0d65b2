/*
 * Stand-in for the OAID library's IGetter (gzu-liyujiang/Android_CN_OAID), which no registry here serves:
 * the callback of DeviceID.getOAID.
 */
package com.github.gzuliyujiang.oaid

interface IGetter {
    fun onOAIDGetComplete(result: String)

    fun onOAIDGetError(error: Exception)
}
