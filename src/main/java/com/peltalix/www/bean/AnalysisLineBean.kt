/*
 * Analysis line record that passes false to the SelectEntity constructor.
 */
package com.peltalix.www.bean

import com.github.brivelio.entities.SelectEntity

data class AnalysisLineBean(var ids:String,val instrument:String , var  name:String,var period:String, var tags:String  ):SelectEntity(false)
