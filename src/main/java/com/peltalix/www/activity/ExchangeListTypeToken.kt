/*
 * Gives Gson the full MutableList<ExchangeBean> type for deserializing JSON.
 */
package com.peltalix.www.activity

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.ExchangeBean

/**
 * Subclassing keeps the list's element type, which erasure otherwise drops.
 */
internal class ExchangeListTypeToken : TypeToken<MutableList<ExchangeBean>?>() {

}
