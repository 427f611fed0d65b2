package com.peltalix.www.app

import com.google.gson.reflect.TypeToken
import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.IndexParameterBean
import com.peltalix.www.utils.JsonUtils

object IndexParamsStore {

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

    private var maParams: List<IndexParameterBean>? = null
    private var bbiParams: List<IndexParameterBean>? = null
    private var emaParams: List<IndexParameterBean>? = null
    private var pubuParams: List<IndexParameterBean>? = null
    private var bollParams: List<IndexParameterBean>? = null
    private var sarParams: List<IndexParameterBean>? = null
    private var macdParams: List<IndexParameterBean>? = null
    private var rsiParams: List<IndexParameterBean>? = null
    private var biasParams: List<IndexParameterBean>? = null
    private var psyParams: List<IndexParameterBean>? = null
    private var kdjParams: List<IndexParameterBean>? = null
    private var wrParams: List<IndexParameterBean>? = null
    private var crParams: List<IndexParameterBean>? = null
    private var dmaParams: List<IndexParameterBean>? = null
    private var cciParams: List<IndexParameterBean>? = null
    private var ty1Params: List<IndexParameterBean>? = null
    private var ty2Params: List<IndexParameterBean>? = null

    fun getMaParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(maKey, "")
        if (getJson.isBlank()) {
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
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setMaParams(params: List<IndexParameterBean>?) {
        maParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(maKey, setJson)
    }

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
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setBbiParams(params: List<IndexParameterBean>?) {
        bbiParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(bbiKey, setJson)
    }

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
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setEmaParams(params: List<IndexParameterBean>?) {
        emaParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(emaKey, setJson)
    }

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
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken2().type)
            .toMutableList()
    }

    fun setPubuParams(params: List<IndexParameterBean>?) {
        pubuParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(pubuKey, setJson)
    }

    fun getBollParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(bollKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "26", "5", "0", ""),
                IndexParameterBean("M", "2", "1", "0", ""),
                IndexParameterBean("P", "26", "1", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setBollParams(params: List<IndexParameterBean>?) {
        bollParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(bollKey, setJson)
    }

    fun getSarParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(sarKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "4", "1", "0", ""),
                IndexParameterBean("STEP", "2", "1", "20", ""),
                IndexParameterBean("MVALUE", "20", "1", "100", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken4().type)
            .toMutableList()
    }

    fun setSarParams(params: List<IndexParameterBean>?) {
        sarParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(sarKey, setJson)
    }

    fun getMacdParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(macdKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("S", "12", "1", "0", ""),
                IndexParameterBean("L", "26", "1", "0", ""),
                IndexParameterBean("M", "9", "1", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setMacdParams(params: List<IndexParameterBean>?) {
        macdParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(macdKey, setJson)
    }

    fun getRsiParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(rsiKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "7", "2", "0", ""),
                IndexParameterBean("N2", "14", "2", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken3().type)
            .toMutableList()
    }

    fun setRsiParams(params: List<IndexParameterBean>?) {
        rsiParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(rsiKey, setJson)
    }

    fun getBiasParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(biasKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N1", "6", "1", "0", ""),
                IndexParameterBean("N2", "12", "1", "0", ""),
                IndexParameterBean("N3", "24", "1", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setBiasParams(params: List<IndexParameterBean>?) {
        biasParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(biasKey, setJson)
    }

    fun getPsyParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(psyKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "12", "2", "0", ""),
                IndexParameterBean("M", "6", "2", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken1().type)
            .toMutableList()
    }

    fun setPsyParams(params: List<IndexParameterBean>?) {
        psyParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(psyKey, setJson)
    }

    fun getKdjParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(kdjKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "9", "1", "0", ""),
                IndexParameterBean("M1", "3", "2", "0", ""),
                IndexParameterBean("M2", "3", "2", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setKdjParams(params: List<IndexParameterBean>?) {
        kdjParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(kdjKey, setJson)
    }

    fun getWrParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(wrKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "14", "2", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken7().type)
            .toMutableList()
    }

    fun setWrParams(params: List<IndexParameterBean>?) {
        wrParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(wrKey, setJson)
    }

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
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setCrParams(params: List<IndexParameterBean>?) {
        crParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(crKey, setJson)
    }

    fun getDmaParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(dmaKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("SHORT", "10", "2", "0", ""),
                IndexParameterBean("LONG", "50", "10", "0", ""),
                IndexParameterBean("M", "10", "2", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setDmaParams(params: List<IndexParameterBean>?) {
        dmaParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(dmaKey, setJson)
    }

    fun getCciParams(): List<IndexParameterBean>? {
        val getJson = Hawk.get(cciKey, "")
        if (getJson.isBlank()) {
            return mutableListOf(
                IndexParameterBean("N", "14", "1", "0", "")
            )
        }
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, object : TypeToken<List<IndexParameterBean>>() {}.type)
            .toMutableList()
    }

    fun setCciParams(params: List<IndexParameterBean>?) {
        cciParams = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(cciKey, setJson)
    }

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
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken5().type)
            .toMutableList()
    }

    fun setTy1Params(params: List<IndexParameterBean>?) {
        ty1Params = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(ty1Key, setJson)
    }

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
        return JsonUtils.instance.gson()
            .fromJson<List<IndexParameterBean>>(getJson, IndexParameterListTypeToken6().type)
            .toMutableList()
    }

    fun setTy2Params(params: List<IndexParameterBean>?) {
        ty2Params = params
        val setJson = JsonUtils.instance.gson().toJson(params)
        Hawk.put(ty2Key, setJson)
    }

}
