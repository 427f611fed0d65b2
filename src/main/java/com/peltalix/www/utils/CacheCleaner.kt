/*
 * Empties the app's internal and external cache directories by deleting each child recursively;
 * the directories themselves stay.
 */
package com.peltalix.www.utils

import android.content.Context

/**
 * <P>清理应用缓存（重启应用前调用）</P>
 */
object CacheCleaner {

    /** <P>删除内部与外部缓存目录下的全部文件（图片、接口缓存、日志压缩包等）</P> */
    fun clearCache(context: Context) {
        // A directory that is missing or cannot be listed gives null and is skipped.
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
