/*
 * Subclassing TypeToken keeps the full map type at runtime for ConditionalOrderCache's Hawk read.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.Trade3003Bean
import java.util.HashMap

class ConditionalOrderTypeToken : TypeToken<HashMap<String, MutableList<Trade3003Bean>>>()
