/*
 * Holds the display labels for chart indicators as compile-time string constants. Most labels
 * carry their default parameter list in parentheses: BOLL is "BOLL(20,2)", which matches
 * IndicatorParams.bollParams. Labels such as MA, EMA, OBV and CJL carry no list. Every constant is
 * static, so INSTANCE exposes no state of its own.
 */
package com.github.brivelio;

import org.jetbrains.annotations.NotNull;

public final class IndicatorNames {

    @NotNull
    public static final String BBI = "BBI(3,6,12,24)";

    @NotNull
    public static final String BIAS = "BIAS(6,12,24)";

    @NotNull
    public static final String BOLL = "BOLL(20,2)";

    @NotNull
    public static final String CCI = "CCI(14)";

    @NotNull
    public static final String CJL = "CJL";

    @NotNull
    public static final String CR = "CR(10,5,10,20)";

    @NotNull
    public static final String DMA = "DMA(10,50,10)";

    @NotNull
    public static final String EMA = "EMA";

    /**
     * Created once during class initialization. The private constructor below stops any other
     * instance from being made, and all labels can be read without it.
     */
    @NotNull
    public static final IndicatorNames INSTANCE = new IndicatorNames();

    @NotNull
    public static final String KDJ = "KDJ(9,3,3)";

    @NotNull
    public static final String KD = "KD(9,3,3)";

    @NotNull
    public static final String MA = "MA";

    @NotNull
    public static final String MACD = "MACD(12,26,9)";

    @NotNull
    public static final String OBV = "OBV";

    @NotNull
    public static final String PSY = "PSY(12,6)";

    @NotNull
    public static final String PUBU = "PUBU";

    @NotNull
    public static final String RSI = "RSI(7,14)";

    @NotNull
    public static final String SAR = "SAR(4,2,20)";

    @NotNull
    public static final String WR = "WR(14)";

    @NotNull
    public static final String tianyan1Name = "天眼1号(100,33,10,8,30,10,3,8)";

    @NotNull
    public static final String tianyan2Name = "天眼2号(5,34,30,10,3,12,21)";

    @NotNull
    public static final String tianyanVolumeName = "天眼能量";

    @NotNull
    public static final String tianyanSmartName = "天眼智能";

    private IndicatorNames() {
    }
}
