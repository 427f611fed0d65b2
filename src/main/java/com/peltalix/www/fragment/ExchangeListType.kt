/*
 * Gson TypeToken subclass that keeps the List<ExchangeBean> element type for deserialization.
 */
package com.peltalix.www.fragment

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.ExchangeBean

class ExchangeListType internal constructor() : TypeToken<List<ExchangeBean>>()
