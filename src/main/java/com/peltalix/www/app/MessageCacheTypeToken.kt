/*
 * Captures the message map's full generic type at runtime for MessageCache's Hawk read.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.peltalix.www.bean.MessageBean
import java.util.HashMap

class MessageCacheTypeToken : TypeToken<HashMap<String, MutableList<MessageBean>>>()
