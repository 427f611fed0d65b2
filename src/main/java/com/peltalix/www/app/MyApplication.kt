/*
 * An Application subclass that records itself in a volatile companion field during onCreate and
 * builds Hawk with a Gson-based parser. The companion then gives code without a Context of its own
 * access to this instance and its application context.
 */
package com.peltalix.www.app

import android.app.Application
import android.content.Context
import com.orhanobut.hawk.Hawk
import com.peltalix.www.utils.GsonHawkParser

/**
 * <P>应用入口：保存应用实例，并初始化 Hawk（各项设置与缓存都存在 Hawk 里，须在任何页面之前就绪）</P>
 * <P>页面栈（ActivityStack）由 BaseActivity 维护，网络监听由启动页注册，前后台监听由首页注册</P>
 */
class MyApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        // Hawk has to be built here before any Hawk.get or Hawk.put elsewhere runs.
        Hawk.init(this).setParser(GsonHawkParser()).build()
    }

    companion object {

        /**
         * Stays null until onCreate runs; requireInstance throws rather than returning null.
         */
        @Volatile
        private var instance: MyApplication? = null

        /** <P>应用实例；应用创建之前调用会抛出 IllegalStateException</P> */
        @JvmStatic
        fun requireInstance(): MyApplication =
            instance ?: throw IllegalStateException("MyApplication has not been created yet")

        /** <P>应用实例，同 [requireInstance]</P> */
        @JvmStatic
        fun getInstance(): MyApplication = requireInstance()

        /** <P>应用的 Context（ApplicationContext）</P> */
        @get:JvmName("appContext")
        val context: Context
            get() = requireInstance().applicationContext

        /** <P>应用的 Context，同 [context]</P> */
        @JvmStatic
        fun getContext(): Context = context
    }
}
