/*
 * Holds the settings a CrChart reads. The base layout values go straight to ChildChartConfig, and
 * the remaining fields set line width, highlight label styles, the indicator and a click callback.
 * The defaults give a height of 500, an RSI indicator and no highlight labels.
 */
package com.github.brivelio.childchart.crchart

import android.graphics.Color
import android.view.View
import com.github.brivelio.listener.ChartBorder
import com.github.brivelio.listener.ChartGestureListener
import com.github.brivelio.childchart.base.ChartLabelStyle
import com.github.brivelio.childchart.base.ChildChartConfig
import indicator.Indicator

/**
 * All extra fields are mutable. CrChart reads indicator, lineWidth and the label styles during
 * each draw, so changes appear on the next redraw. A null indicator draws no lines or label.
 * onClick receives the CrChart view whose label was tapped.
 */
class CrChartConfig constructor(height: Int = 500,
                                              paddingTop: Int = 0,
                                              paddingBottom: Int = 0,
                                              gestureListener: ChartGestureListener? = null,
                                              border: ChartBorder? = null,
                                              labelInsetStart: Float = 10f,
                                              labelInsetEnd: Float = 10f,
                                              var highlightLeftStyle: ChartLabelStyle? = null,
                                              var highlightRightStyle: ChartLabelStyle? = null,
                                              var lineWidth: Float = 3f,
                                              var lineColor: Int = Color.LTGRAY,
                                              var spacing: Float = 5f,
                                              var indicator: Indicator? = Indicator.RsiIndicator(),
                                              var onClick: ((View) -> Unit)? = null) : ChildChartConfig(height,
                                                                                                        paddingTop,
                                                                                                        paddingBottom,
                                                                                                        gestureListener,
                                                                                                        border,
                                                                                                        labelInsetStart,
                                                                                                        labelInsetEnd)
