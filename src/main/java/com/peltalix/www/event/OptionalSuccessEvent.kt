package com.peltalix.www.event

/**
 * <P>自选合约变更</P>
 */
class OptionalSuccessEvent
