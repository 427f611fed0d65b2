/*
 * Gson TypeToken subclass capturing List<ServicesBean?>? for generic parsing.
 */
package com.peltalix.www.activity

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.ServicesBean

class ServicesTypeToken : TypeToken<List<ServicesBean?>?>()
