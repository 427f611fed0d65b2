/*
 * Reflection calls the class's no-argument constructor, and a class without one makes the call
 * throw.
 */
package com.peltalix.www.base

import androidx.fragment.app.Fragment

/**
 * <P>页面适配器创建 Fragment：用其无参构造</P>
 */
object FragmentFactory {

    fun <T : Fragment> newClassInstance(clazz: Class<T>): T = clazz.getDeclaredConstructor().newInstance()
}
