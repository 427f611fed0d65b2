package com.peltalix.www.activity

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.ServicesBean

/**
 * 服务列表样板（泛型集合）
 */
class ServicesListTypeToken internal constructor() : TypeToken<List<ServicesBean>>()
