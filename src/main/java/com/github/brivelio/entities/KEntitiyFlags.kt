/*
 * Bit flags for dotFlag, and a test that every bit of a flag is set.
 */
package com.github.brivelio.entities

//定义几种flags，匹配一下KLineEntitiy的flag
const val FLAG_DEFAULT = 0
const val FLAG_EMPTY = 1 shl 0
const val FLAG_LINE_STARTER = 1 shl 1

fun KEntity.containFlag(flag: Int): Boolean {
    return dotFlag and flag == flag
}
