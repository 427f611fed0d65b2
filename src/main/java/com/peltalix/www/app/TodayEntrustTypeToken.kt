/*
 * Captures the entrust map's full generic type at runtime for TodayEntrustCache's Hawk read.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.Trade3000Bean
import java.util.HashMap

class TodayEntrustTypeToken : TypeToken<HashMap<String, MutableList<Trade3000Bean>>>()
