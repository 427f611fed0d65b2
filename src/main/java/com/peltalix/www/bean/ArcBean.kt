/*
 * Arc item data; only iconResId has no default, so callers must supply it.
 */
package com.peltalix.www.bean

data class ArcBean(
  val title:String="",
  val iconResId:Int,
  val isSelected:Boolean = false
)
