package com.peltalix.www.base

import androidx.fragment.app.Fragment

/**
 * <P>按类创建 Fragment（无参构造）</P>
 */
object FragmentFactory {

    @JvmStatic
    fun <T : Fragment> newClassInstance(clazz: Class<T>): T = clazz.getDeclaredConstructor().newInstance()
}
