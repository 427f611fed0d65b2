package com.peltalix.www.bean

import java.io.File

//file      //本地日志文件
//isSelect  //列表中是否选中
/**
 * <P>可上传的本地日志</P>
 */
data class LogInfoBean(
    val file: File?,
    var isSelect: Boolean = false,
)
