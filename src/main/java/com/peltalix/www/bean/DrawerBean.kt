/*
 * Pairs a name with a selection flag; both properties are mutable vars.
 */
package com.peltalix.www.bean

data class DrawerBean(
    var name:String,
    var isSelect:Boolean)
