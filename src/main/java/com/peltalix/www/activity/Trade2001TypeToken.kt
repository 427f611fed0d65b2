/*
 * A Gson type token that keeps the nested generic type TradeWsDataBean<Trade2001Bean> available at
 * runtime for parsing.
 */
package com.peltalix.www.activity

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.Trade2001Bean
import com.peltalix.www.bean.TradeWsDataBean

class Trade2001TypeToken : TypeToken<TradeWsDataBean<Trade2001Bean>>()
