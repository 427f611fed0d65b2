package com.peltalix.www.event

/**
 * <P>切换合约</P>
 */
data class SwitchContractEvent(val isSlideToTop:Boolean)
