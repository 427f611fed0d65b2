/*
 * Keeps the exchange list, the contract list, the contract-code map, the per-exchange contract
 * map, the main and optional contract lists and two sub-contract strings in Hawk storage, each
 * under its own fixed key. Every getter reads from Hawk on each call. Each list or map setter also
 * keeps the value in a private field before persisting it. The allExchanges property and the
 * top-level functions hand off to these getters and setters, and clearAll removes the stored keys.
 */
package com.peltalix.www.app

import com.orhanobut.hawk.Hawk
import com.peltalix.www.bean.ExchangeBean

object ContractCache2 {

    private const val MAIN_CONTRACT_KEY = "main_contract"
    private const val OPTIONAL_CONTRACT_KEY = "optional_contract"
    private const val ALL_CONTRACT_CODE_KEY = "all_contract_code"
    private const val SUB_CONTRACT_KEY = "sub_contract"
    private const val SUB_CONTRACT_POSITION_KEY = "sub_contract_position"
    private const val ALL_CONTRACT_KEY = "all_contract"
    private const val ALL_EXCHANGE_KEY = "all_exchange"
    private const val ALL_CONTRACT_EXCHANGE_KEY = "all_contract_exchange"

    /**
     * These fields hold the last value passed to each setter, but the getters do not read them;
     * they go to Hawk on every call.
     */
    private var allContracts: MutableList<ExchangeBean>? = null
    private var allContractCodes: Map<out String?, List<ExchangeBean>>? = null
    private var allContractExchanges: HashMap<String, MutableList<ExchangeBean>>? = null
    private var allExchangesCache: MutableList<ExchangeBean>? = null
    private var mainContracts: MutableList<ExchangeBean> = mutableListOf()
    private var optionalContracts: MutableList<ExchangeBean>? = null

    /**
     * No default is given, so an absent key gives null and callers must handle it; the other
     * nullable getters behave the same way.
     */
    fun getAllContracts(): MutableList<ExchangeBean>? {
        return Hawk.get(ALL_CONTRACT_KEY)
    }

    fun getAllContractCodes(): Map<String, List<ExchangeBean>>? {
        return Hawk.get(ALL_CONTRACT_CODE_KEY)
    }

    fun getAllContractExchanges(): HashMap<String, MutableList<ExchangeBean>>? {
        return Hawk.get(ALL_CONTRACT_EXCHANGE_KEY)
    }

    fun getAllExchanges(): MutableList<ExchangeBean>? {
        return Hawk.get(ALL_EXCHANGE_KEY)
    }

    /** <P>全部交易所，同 [getAllExchanges] / [setAllExchanges]</P> */
    @get:JvmName("allExchangesValue")
    @set:JvmName("allExchangesValue")
    var allExchanges: List<ExchangeBean>?
        get() = getAllExchanges()
        set(value) = setAllExchanges(value?.toMutableList())

    /** <P>全部合约，同 [getAllContracts]</P> */
    fun getContractList(): MutableList<ExchangeBean>? = getAllContracts()

    /**
     * This getter, unlike the other list getters, passes an empty list as Hawk's default, so it
     * never returns null, even before setMainContracts has run.
     */
    fun getMainContracts(): MutableList<ExchangeBean> {
        return Hawk.get(MAIN_CONTRACT_KEY, mutableListOf<ExchangeBean>())
    }

    fun getOptionalContracts(): MutableList<ExchangeBean>? {
        return Hawk.get(OPTIONAL_CONTRACT_KEY)
    }

    /**
     * Hawk returns the given default when nothing has been saved under this key; no field mirrors
     * this value.
     */
    fun getSubContract(): String {
        return Hawk.get(SUB_CONTRACT_KEY, "")
    }

    fun getSubContractPosition(): String {
        return Hawk.get(SUB_CONTRACT_POSITION_KEY, "")
    }


    /**
     * The field is set first and the value is then persisted; null is passed to Hawk.put as it is.
     */
    fun setAllContracts(value: MutableList<ExchangeBean>?) {
        this.allContracts = value
        Hawk.put(ALL_CONTRACT_KEY, value)
    }

    /**
     * This accepts maps with nullable keys, while getAllContractCodes reads the same key back
     * typed as Map<String, List<ExchangeBean>>.
     */
    fun setAllContractCodes(value: Map<out String?, List<ExchangeBean>>?) {
        this.allContractCodes = value
        Hawk.put(ALL_CONTRACT_CODE_KEY, value)
    }

    fun setAllContractExchanges(value: HashMap<String, MutableList<ExchangeBean>>?) {
        this.allContractExchanges = value
        Hawk.put(ALL_CONTRACT_EXCHANGE_KEY, value)
    }

    /**
     * The allExchanges property setter reaches this method after copying its List into a new
     * MutableList.
     */
    fun setAllExchanges(value: MutableList<ExchangeBean>?) {
        this.allExchangesCache = value
        Hawk.put(ALL_EXCHANGE_KEY, value)
    }

    fun setMainContracts(value: MutableList<ExchangeBean>) {
        this.mainContracts = value
        Hawk.put(MAIN_CONTRACT_KEY, value)
    }

    fun setOptionalContracts(value: MutableList<ExchangeBean>?) {
        this.optionalContracts = value
        Hawk.put(OPTIONAL_CONTRACT_KEY, value)
    }

    fun setSubContract(value: String) {
        Hawk.put(SUB_CONTRACT_KEY, value)
    }

    fun setSubContractPosition(value: String) {
        Hawk.put(SUB_CONTRACT_POSITION_KEY, value)
    }

    /**
     * Only storage is touched: seven keys are deleted from Hawk and the in-memory fields keep
     * their values.
     */
    fun clearAll() {

        Hawk.delete(ALL_EXCHANGE_KEY)
        Hawk.delete(ALL_CONTRACT_KEY)
        Hawk.delete(ALL_CONTRACT_EXCHANGE_KEY)
        Hawk.delete(ALL_CONTRACT_CODE_KEY)
        Hawk.delete(MAIN_CONTRACT_KEY)
        Hawk.delete(OPTIONAL_CONTRACT_KEY)
        Hawk.delete(SUB_CONTRACT_KEY)

    }
}

/** <P>全部交易所，即 [ContractCache2.getAllExchanges]（以顶层函数调用时）</P> */
fun getAllExchanges(): MutableList<ExchangeBean>? = ContractCache2.getAllExchanges()

/** <P>按交易所分类的合约，即 [ContractCache2.getAllContractExchanges]（以顶层函数调用时）</P> */
fun getAllContractExchanges(): HashMap<String, MutableList<ExchangeBean>>? = ContractCache2.getAllContractExchanges()
