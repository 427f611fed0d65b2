/*
 * Captures List<IndexParameterBean> as a runtime type through a TypeToken subclass.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.IndexParameterBean

class IndexParameterListTypeToken3 internal constructor() : TypeToken<List<IndexParameterBean>>()
