/*
 * Names an indicator period by id, with an adjustable parameter value.
 */
package com.github.brivelio.entities

data class IndicatorPeriod(
    val id: Int,
    val name: String,
    var paramValue: Float,
) {}
