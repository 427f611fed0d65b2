package com.peltalix.www.event

/**
 * <P>主题切换完成</P>
 */
class ThemeSuccess
