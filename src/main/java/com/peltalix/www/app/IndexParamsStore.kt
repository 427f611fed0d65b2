/*
 * Stores and restores seventeen lists of IndexParameterBean, one per indicator key such as MA,
 * BOLL or MACD, as Gson JSON strings in Hawk. Every indicator follows the same path: its getter
 * reads the string under its key, builds a fresh list of built-in defaults when that string is
 * blank, and otherwise parses the JSON into a new mutable list. Each setter records the list in
 * that indicator's field, then serializes it and writes it under the same key, so the next getter
 * call reads it back. The Kotlin properties route to these pairs and carry distinct JVM accessor
 * names because their default names, such as getMaParams, would clash with the explicit functions;
 * TY1 and TY2 get read-only properties only. Hawk must be initialized before any getter or setter
 * runs, since each one calls it directly.
 */
package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.IndexParameterBean
import com.peltalix.www.utils.JsonUtils

/**
 * A singleton object, so every caller shares the same keys and per-indicator fields. Nothing is
 * kept between getter calls except what Hawk holds.
 */
object IndexParamsStore {

    /**
     * Hawk keys, one per indicator. If a key string is renamed, values saved under the old string
     * are no longer found, and the getter falls back to its defaults.
     */
    private const val maKey = "index_MA_key"
    private const val bbiKey = "index_BBI_key"
    private const val emaKey = "index_EMA_key"
    private const val pubuKey = "index_PUBU_key"
    private const val bollKey = "index_BOLL_key"
    private const val sarKey = "index_SAR_key"
    private const val macdKey = "index_MACD_key"
    private const val rsiKey = "index_RSI_key"
    private const val biasKey = "index_BIAS_key"
    private const val psyKey = "index_PSY_key"
    private const val kdjKey = "index_KDJ_key"
    private const val wrKey = "index_WR_key"
    private const val crKey = "index_CR_key"
    private const val dmaKey = "index_DMA_key"
    private const val cciKey = "index_CCI_key"
    private const val ty1Key = "index_TY1_key"
    private const val ty2Key = "index_TY2_key"

    /**
     * Each field holds the last list passed to the matching setter, including null. Every field
     * starts as null, and only its setter assigns it.
     */
    private var maParamsCache: List<IndexParameterBean>? = null
    private var bbiParamsCache: List<IndexParameterBean>? = null
    private var emaParamsCache: List<IndexParameterBean>? = null
    private var pubuParamsCache: List<IndexParameterBean>? = null
    private var bollParamsCache: List<IndexParameterBean>? = null
    private var sarParamsCache: List<IndexParameterBean>? = null
    private var macdParamsCache: List<IndexParameterBean>? = null
    private var rsiParamsCache: List<IndexParameterBean>? = null
    private var biasParamsCache: List<IndexParameterBean>? = null
    private var psyParamsCache: List<IndexParameterBean>? = null
    private var kdjParamsCache: List<IndexParameterBean>? = null
    private var wrParamsCache: List<IndexParameterBean>? = null
    private var crParamsCache: List<IndexParameterBean>? = null
    private var dmaParamsCache: List<IndexParameterBean>? = null
    private var cciParamsCache: List<IndexParameterBean>? = null
    private var ty1ParamsCache: List<IndexParameterBean>? = null
    private var ty2ParamsCache: List<IndexParameterBean>? = null

    /**
     * Returns the MA list. If something is stored, it is parsed and returned. If not, eight
     * defaults N1..N8 are returned, with second arguments 5, 10, 20, 40 and 60, and "0" for
     * N6..N8. Every call reads Hawk and builds a new list, so a caller can edit the result without
     * changing stored data until it calls setMaParams.
     */
    fun getMaParams(): List<IndexParameterBean>? {
        // The "" default makes a missing key read as blank, which leads to the defaults below
        // instead of a parse.
        val getJson = Hawk.get(maKey, "")
        // isBlank also treats an empty or whitespace-only stored string as missing. Such a value
        // is never parsed.
        if (getJson.isBlank()) {
            // arrayListOf gives a mutable list, like the mutableListOf used by the other getters
            // and the toMutableList result of the parse path. Callers therefore get a mutable list
            // on either path.
            return arrayListOf(
                IndexParameterBean("N1", "5", "0", "0", ""),
                IndexParameterBean("N2", "10", "0", "0", ""),
                IndexParameterBean("N3", "20", "0", "0", ""),
                IndexParameterBean("N4", "40", "0", "0", ""),
                IndexParameterBean("N5", "60", "0", "0", ""),
                IndexParameterBean("N6", "0", "0", "0", ""),
                IndexParameterBean("N7", "0", "0", "0", ""),
                IndexParameterBean("N8", "0", "0", "0", "")
            )
        }
        // The anonymous TypeToken subclass keeps the element type IndexParameterBean visible to
        // Gson despite erasure. toMutableList then copies the parsed entries into a new list in
        // stored order.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Saves the MA list. The field is assigned before the JSON is written. Hawk.put replaces any
     * earlier value under maKey, so the saved list fully replaces the old one, including its
     * length.
     */
    fun setMaParams(params: List<IndexParameterBean>?) {
        maParamsCache = params
        // The whole list is serialized in order. getMaParams later returns the entries in that
        // same order.
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(maKey, setJson)
    }

    /** <P>MA 参数，同 [getMaParams] / [setMaParams]</P> */
    @get:JvmName("maParamsValue")
    @set:JvmName("maParamsValue")
    var maParams: List<IndexParameterBean>?
        get() = getMaParams()
        set(value) = setMaParams(value)

    /**
     * Returns the BBI list. If nothing is stored, four defaults N1..N4 with second arguments 3, 6,
     * 12 and 24 are returned, each with "1" as third argument. Otherwise the stored JSON is
     * parsed.
     */
    fun getBbiParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(bbiKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "3", "1", "0", ""),
                IndexParameterBean("N2", "6", "1", "0", ""),
                IndexParameterBean("N3", "12", "1", "0", ""),
                IndexParameterBean("N4", "24", "1", "0", "")
            )
        }
        // Parses with an inline TypeToken, the same way getMaParams does, and copies the result
        // into a new mutable list.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Stores the BBI list under bbiKey after recording it in bbiParamsCache. The next getBbiParams
     * call parses this JSON rather than using the defaults.
     */
    fun setBbiParams(params: List<IndexParameterBean>?) {
        bbiParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(bbiKey, setJson)
    }

    /** <P>BBI 参数，同 [getBbiParams] / [setBbiParams]</P> */
    @get:JvmName("bbiParamsValue")
    @set:JvmName("bbiParamsValue")
    var bbiParams: List<IndexParameterBean>?
        get() = getBbiParams()
        set(value) = setBbiParams(value)

    /**
     * Returns the EMA list. Its defaults match MA's eight entries value for value, but they are a
     * separate literal, so changing one set does not change the other. The two keys are also
     * stored apart.
     */
    fun getEmaParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(emaKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "5", "0", "0", ""),
                IndexParameterBean("N2", "10", "0", "0", ""),
                IndexParameterBean("N3", "20", "0", "0", ""),
                IndexParameterBean("N4", "40", "0", "0", ""),
                IndexParameterBean("N5", "60", "0", "0", ""),
                IndexParameterBean("N6", "0", "0", "0", ""),
                IndexParameterBean("N7", "0", "0", "0", ""),
                IndexParameterBean("N8", "0", "0", "0", "")
            )
        }
        // Parsing mirrors the MA path: inline TypeToken, then a mutable copy.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Writes the EMA list under emaKey, overwriting any earlier value. emaParamsCache is set
     * first.
     */
    fun setEmaParams(params: List<IndexParameterBean>?) {
        emaParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(emaKey, setJson)
    }

    /** <P>EMA 参数，同 [getEmaParams] / [setEmaParams]</P> */
    @get:JvmName("emaParamsValue")
    @set:JvmName("emaParamsValue")
    var emaParams: List<IndexParameterBean>?
        get() = getEmaParams()
        set(value) = setEmaParams(value)

    /**
     * Returns the PUBU list. Its six defaults are named M1..M6, with second arguments 4, 6, 9, 13,
     * 18 and 24.
     */
    fun getPubuParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(pubuKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("M1", "4", "0", "0", ""),
                IndexParameterBean("M2", "6", "0", "0", ""),
                IndexParameterBean("M3", "9", "0", "0", ""),
                IndexParameterBean("M4", "13", "0", "0", ""),
                IndexParameterBean("M5", "18", "0", "0", ""),
                IndexParameterBean("M6", "24", "0", "0", "")
            )
        }
        // The target type comes from IndexParameterListTypeToken2 instead of an inline TypeToken.
        // The result is still used as List<IndexParameterBean>, so that type has to describe a
        // list of this bean for the parse to match.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken2().type)
            .toMutableList()
    }

    /**
     * Stores the PUBU list under pubuKey after recording it in pubuParamsCache.
     */
    fun setPubuParams(params: List<IndexParameterBean>?) {
        pubuParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(pubuKey, setJson)
    }

    /** <P>PUBU 参数，同 [getPubuParams] / [setPubuParams]</P> */
    @get:JvmName("pubuParamsValue")
    @set:JvmName("pubuParamsValue")
    var pubuParams: List<IndexParameterBean>?
        get() = getPubuParams()
        set(value) = setPubuParams(value)

    /**
     * Returns the BOLL list. There are three defaults: N with 26 and a third argument of 5, M with
     * 2, and P with 26.
     */
    fun getBollParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(bollKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "26", "5", "0", ""),
                IndexParameterBean("M", "2", "1", "0", ""),
                IndexParameterBean("P", "26", "1", "0", "")
            )
        }
        // The stored BOLL JSON is parsed with an inline TypeToken and copied into a new mutable
        // list.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Saves the BOLL list under bollKey. A later getBollParams call returns these entries instead
     * of the three defaults.
     */
    fun setBollParams(params: List<IndexParameterBean>?) {
        bollParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(bollKey, setJson)
    }

    /** <P>BOLL 参数，同 [getBollParams] / [setBollParams]</P> */
    @get:JvmName("bollParamsValue")
    @set:JvmName("bollParamsValue")
    var bollParams: List<IndexParameterBean>?
        get() = getBollParams()
        set(value) = setBollParams(value)

    /**
     * Returns the SAR list. Its defaults are N, STEP and MVALUE. They are the only defaults here
     * with non-zero fourth arguments: "20" for STEP and "100" for MVALUE.
     */
    fun getSarParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(sarKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "4", "1", "0", ""),
                IndexParameterBean("STEP", "2", "1", "20", ""),
                IndexParameterBean("MVALUE", "20", "1", "100", "")
            )
        }
        // Uses IndexParameterListTypeToken4's type for the parse. Like the other getters, it
        // copies the result into a new mutable list.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken4().type)
            .toMutableList()
    }

    /**
     * Stores the SAR list under sarKey after recording it in sarParamsCache.
     */
    fun setSarParams(params: List<IndexParameterBean>?) {
        sarParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(sarKey, setJson)
    }

    /** <P>SAR 参数，同 [getSarParams] / [setSarParams]</P> */
    @get:JvmName("sarParamsValue")
    @set:JvmName("sarParamsValue")
    var sarParams: List<IndexParameterBean>?
        get() = getSarParams()
        set(value) = setSarParams(value)

    /**
     * Returns the MACD list. There are three defaults: S 12, L 26 and M 9, each with "1" as third
     * argument.
     */
    fun getMacdParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(macdKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("S", "12", "1", "0", ""),
                IndexParameterBean("L", "26", "1", "0", ""),
                IndexParameterBean("M", "9", "1", "0", "")
            )
        }
        // Parses the stored MACD JSON with an inline TypeToken.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Writes the MACD list under macdKey, replacing the whole previous list.
     */
    fun setMacdParams(params: List<IndexParameterBean>?) {
        macdParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(macdKey, setJson)
    }

    /** <P>MACD 参数，同 [getMacdParams] / [setMacdParams]</P> */
    @get:JvmName("macdParamsValue")
    @set:JvmName("macdParamsValue")
    var macdParams: List<IndexParameterBean>?
        get() = getMacdParams()
        set(value) = setMacdParams(value)

    /**
     * Returns the RSI list. There are two defaults: N1 7 and N2 14, each with "2" as third
     * argument.
     */
    fun getRsiParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(rsiKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "7", "2", "0", ""),
                IndexParameterBean("N2", "14", "2", "0", "")
            )
        }
        // Uses IndexParameterListTypeToken3's type for the parse, then makes a mutable copy.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken3().type)
            .toMutableList()
    }

    /**
     * Stores the RSI list under rsiKey after recording it in rsiParamsCache.
     */
    fun setRsiParams(params: List<IndexParameterBean>?) {
        rsiParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(rsiKey, setJson)
    }

    /** <P>RSI 参数，同 [getRsiParams] / [setRsiParams]</P> */
    @get:JvmName("rsiParamsValue")
    @set:JvmName("rsiParamsValue")
    var rsiParams: List<IndexParameterBean>?
        get() = getRsiParams()
        set(value) = setRsiParams(value)

    /**
     * Returns the BIAS list. There are three defaults: N1 6, N2 12 and N3 24.
     */
    fun getBiasParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(biasKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "6", "1", "0", ""),
                IndexParameterBean("N2", "12", "1", "0", ""),
                IndexParameterBean("N3", "24", "1", "0", "")
            )
        }
        // Parses the stored BIAS JSON with an inline TypeToken.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Saves the BIAS list under biasKey. The next read parses it instead of the defaults.
     */
    fun setBiasParams(params: List<IndexParameterBean>?) {
        biasParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(biasKey, setJson)
    }

    /** <P>BIAS 参数，同 [getBiasParams] / [setBiasParams]</P> */
    @get:JvmName("biasParamsValue")
    @set:JvmName("biasParamsValue")
    var biasParams: List<IndexParameterBean>?
        get() = getBiasParams()
        set(value) = setBiasParams(value)

    /**
     * Returns the PSY list. There are two defaults: N 12 and M 6, each with "2" as third argument.
     */
    fun getPsyParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(psyKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "12", "2", "0", ""),
                IndexParameterBean("M", "6", "2", "0", "")
            )
        }
        // Uses IndexParameterListTypeToken1's type for the parse.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken1().type)
            .toMutableList()
    }

    /**
     * Stores the PSY list under psyKey after recording it in psyParamsCache.
     */
    fun setPsyParams(params: List<IndexParameterBean>?) {
        psyParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(psyKey, setJson)
    }

    /** <P>PSY 参数，同 [getPsyParams] / [setPsyParams]</P> */
    @get:JvmName("psyParamsValue")
    @set:JvmName("psyParamsValue")
    var psyParams: List<IndexParameterBean>?
        get() = getPsyParams()
        set(value) = setPsyParams(value)

    /**
     * Returns the KDJ list. There are three defaults: N 9, and M1 and M2 both 3 with "2" as third
     * argument.
     */
    fun getKdjParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(kdjKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "9", "1", "0", ""),
                IndexParameterBean("M1", "3", "2", "0", ""),
                IndexParameterBean("M2", "3", "2", "0", "")
            )
        }
        // Parses the stored KDJ JSON with an inline TypeToken.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Writes the KDJ list under kdjKey, overwriting any earlier value.
     */
    fun setKdjParams(params: List<IndexParameterBean>?) {
        kdjParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(kdjKey, setJson)
    }

    /** <P>KDJ 参数，同 [getKdjParams] / [setKdjParams]</P> */
    @get:JvmName("kdjParamsValue")
    @set:JvmName("kdjParamsValue")
    var kdjParams: List<IndexParameterBean>?
        get() = getKdjParams()
        set(value) = setKdjParams(value)

    /**
     * Returns the WR list. With nothing stored, it holds a single default, N 14. A stored list may
     * be any length, because the setter saves whatever it is given.
     */
    fun getWrParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(wrKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "14", "2", "0", "")
            )
        }
        // Uses IndexParameterListTypeToken7's type for the parse.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken7().type)
            .toMutableList()
    }

    /**
     * Stores the WR list under wrKey after recording it in wrParamsCache.
     */
    fun setWrParams(params: List<IndexParameterBean>?) {
        wrParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(wrKey, setJson)
    }

    /** <P>WR 参数，同 [getWrParams] / [setWrParams]</P> */
    @get:JvmName("wrParamsValue")
    @set:JvmName("wrParamsValue")
    var wrParams: List<IndexParameterBean>?
        get() = getWrParams()
        set(value) = setWrParams(value)

    /**
     * Returns the CR list. There are four defaults: N 10 with "5" as third argument, then M1 5, M2
     * 10 and M3 20.
     */
    fun getCrParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(crKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "10", "5", "0", ""),
                IndexParameterBean("M1", "5", "1", "0", ""),
                IndexParameterBean("M2", "10", "1", "0", ""),
                IndexParameterBean("M3", "20", "1", "0", "")
            )
        }
        // Parses the stored CR JSON with an inline TypeToken.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Saves the CR list under crKey, replacing the stored list as a whole.
     */
    fun setCrParams(params: List<IndexParameterBean>?) {
        crParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(crKey, setJson)
    }

    /** <P>CR 参数，同 [getCrParams] / [setCrParams]</P> */
    @get:JvmName("crParamsValue")
    @set:JvmName("crParamsValue")
    var crParams: List<IndexParameterBean>?
        get() = getCrParams()
        set(value) = setCrParams(value)

    /**
     * Returns the DMA list. There are three defaults: SHORT 10, LONG 50 with "10" as third
     * argument, and M 10.
     */
    fun getDmaParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(dmaKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("SHORT", "10", "2", "0", ""),
                IndexParameterBean("LONG", "50", "10", "0", ""),
                IndexParameterBean("M", "10", "2", "0", "")
            )
        }
        // Parses the stored DMA JSON with an inline TypeToken.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Stores the DMA list under dmaKey after recording it in dmaParamsCache.
     */
    fun setDmaParams(params: List<IndexParameterBean>?) {
        dmaParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(dmaKey, setJson)
    }

    /** <P>DMA 参数，同 [getDmaParams] / [setDmaParams]</P> */
    @get:JvmName("dmaParamsValue")
    @set:JvmName("dmaParamsValue")
    var dmaParams: List<IndexParameterBean>?
        get() = getDmaParams()
        set(value) = setDmaParams(value)

    /**
     * Returns the CCI list. When nothing is stored, this is a single default N 14 with "1" as
     * third argument.
     */
    fun getCciParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(cciKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "14", "1", "0", "")
            )
        }
        // Parses the stored CCI JSON with an inline TypeToken.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    /**
     * Writes the CCI list under cciKey. A later getCciParams call reads it back.
     */
    fun setCciParams(params: List<IndexParameterBean>?) {
        cciParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(cciKey, setJson)
    }

    /** <P>CCI 参数，同 [getCciParams] / [setCciParams]</P> */
    @get:JvmName("cciParamsValue")
    @set:JvmName("cciParamsValue")
    var cciParams: List<IndexParameterBean>?
        get() = getCciParams()
        set(value) = setCciParams(value)

    /**
     * Returns the TY1 list. There are eight defaults N1..N8: 100, 33, 10, 8, 30, 10, 3 and 8, each
     * with "1" as third argument.
     */
    fun getTy1Params(): List<IndexParameterBean>? {
        val getJson = Hawk.get(ty1Key, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "100", "1", "0", ""),
                IndexParameterBean("N2", "33", "1", "0", ""),
                IndexParameterBean("N3", "10", "1", "0", ""),
                IndexParameterBean("N4", "8", "1", "0", ""),
                IndexParameterBean("N5", "30", "1", "0", ""),
                IndexParameterBean("N6", "10", "1", "0", ""),
                IndexParameterBean("N7", "3", "1", "0", ""),
                IndexParameterBean("N8", "8", "1", "0", "")
            )
        }
        // Uses IndexParameterListTypeToken5's type for the parse.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken5().type)
            .toMutableList()
    }

    /**
     * The only way in this object to change TY1, because the ty1Params property is read-only. The
     * value goes to ty1ParamsCache and then under ty1Key.
     */
    fun setTy1Params(params: List<IndexParameterBean>?) {
        ty1ParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(ty1Key, setJson)
    }

    /** <P>TY1 参数，同 [getTy1Params]</P> */
    @get:JvmName("ty1ParamsValue")
    val ty1Params: List<IndexParameterBean>?
        get() = getTy1Params()

    /**
     * Returns the TY2 list. There are seven defaults N1..N7: 5, 34, 30, 10, 3, 13 and 21.
     */
    fun getTy2Params(): List<IndexParameterBean>? {
        val getJson = Hawk.get(ty2Key, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "5", "1", "0", ""),
                IndexParameterBean("N2", "34", "1", "0", ""),
                IndexParameterBean("N3", "30", "1", "0", ""),
                IndexParameterBean("N4", "10", "1", "0", ""),
                IndexParameterBean("N5", "3", "1", "0", ""),
                IndexParameterBean("N6", "13", "1", "0", ""),
                IndexParameterBean("N7", "21", "1", "0", "")
            )
        }
        // Uses IndexParameterListTypeToken6's type for the parse.
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken6().type)
            .toMutableList()
    }

    /**
     * The only way in this object to change TY2, because ty2Params has no setter. Writing under
     * ty2Key replaces any earlier list.
     */
    fun setTy2Params(params: List<IndexParameterBean>?) {
        ty2ParamsCache = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(ty2Key, setJson)
    }

    /** <P>TY2 参数，同 [getTy2Params]</P> */
    @get:JvmName("ty2ParamsValue")
    val ty2Params: List<IndexParameterBean>?
        get() = getTy2Params()

}
