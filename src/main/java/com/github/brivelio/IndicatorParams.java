/*
 * Stores default indicator parameters as comma-separated strings, one constant per indicator,
 * paired with the labels in IndicatorNames. Each parenthesized label there repeats the same list:
 * macdParams "12,26,9" appears inside "MACD(12,26,9)". Neither is built from the other, so
 * changing a list here without changing the matching label leaves the two out of step. The tianyan
 * volume and smart lists have no counterpart inside their labels.
 */
package com.github.brivelio;

import org.jetbrains.annotations.NotNull;

public final class IndicatorParams {

    @NotNull
    public static final String bbiParams = "3,6,12,24";

    @NotNull
    public static final String bollParams = "20,2";

    @NotNull
    public static final String cciParams = "14";

    @NotNull
    public static final String crParams = "10,5,10,20";

    @NotNull
    public static final String dmaParams = "10,50,10";

    @NotNull
    public static final String emptyParams = "";

    @NotNull
    public static final IndicatorParams INSTANCE = new IndicatorParams();

    @NotNull
    public static final String kdjParams = "9,3,3";

    /**
     * Same list as kdjParams, but the two are separate constants, so one can change without the
     * other.
     */
    @NotNull
    public static final String kdParams = "9,3,3";

    @NotNull
    public static final String macdParams = "12,26,9";

    @NotNull
    public static final String maPeriods = "5,10,20,30,60";

    @NotNull
    public static final String multiPeriods = "4,6,9,13,18,24";

    @NotNull
    public static final String biasParams = "6,12,24";

    @NotNull
    public static final String psyParams = "12,6";

    @NotNull
    public static final String rsiParams = "7,14";

    @NotNull
    public static final String sarParams = "4,2,20";

    @NotNull
    public static final String unitParams = "1,1";

    @NotNull
    public static final String volumeMaPeriods = "5,10,20,40,600";

    @NotNull
    public static final String wrParams = "14";

    @NotNull
    public static final String tianyan1Params = "100,33,10,8,30,10,3,8";

    @NotNull
    public static final String tianyan2Params = "5,34,30,10,3,12,21";

    @NotNull
    public static final String tianyanVolumeParams = "89,13,13,5,13,21";

    @NotNull
    public static final String tianyanSmartParams = "20,60,100,89,13";

    private IndicatorParams() {
    }
}
