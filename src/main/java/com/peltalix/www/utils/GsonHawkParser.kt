/*
 * Lets Hawk store values as JSON through JsonUtils' shared Gson; null bodies become empty text,
 * and blank content reads back as null.
 */
package com.peltalix.www.utils

import com.orhanobut.hawk.Parser
import java.lang.reflect.Type

class GsonHawkParser : Parser {

    override fun toJson(body: Any?): String {
        return if (body != null) {
            JsonUtils.getGson().toJson(body)
        } else {
            ""
        }
    }

    override fun <T> fromJson(content: String?, type: Type?): T? {
        if (content == null || content.isBlank()) return null
        return JsonUtils.getGson().fromJson<T>(content, type)
    }
}
