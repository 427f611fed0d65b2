/*
 * Mutable named entry that carries an integer type and a selected flag.
 */
package com.peltalix.www.bean

data class CommonIndexBean(var name: String, var type: Int, var select: Boolean)
