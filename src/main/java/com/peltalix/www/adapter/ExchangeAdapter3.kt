/*
 * Binds each market-list row from two shared caches: ContractCache supplies the text of P2 and
 * whether O2 is visible, and QuoteCache supplies the numbers shown in M2, L2 and Q2. The full
 * convert fills every view and falls back to "--" in the colour H0 when no quote or quote data is
 * cached. The payload overload redraws only M2, L2 and Q2 when an item change carries
 * R.id.quoteUpdate, and leaves the views untouched if the quote is missing. Both paths read
 * firstColumnMode and secondColumnMode on every bind to choose which quote field L2 and Q2 show,
 * and whether they take the colour chosen by the sign of crt.
 */
package com.peltalix.www.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.peltalix.www.R
import com.peltalix.www.app.ContractCache
import com.peltalix.www.app.QuoteCache
import com.peltalix.www.bean.ExchangeBean
import com.peltalix.www.bean.MarketWsDataBean
import com.peltalix.www.databinding.ExchangeItemBinding
import com.peltalix.www.utils.CommonUtils

/***
 * 行情列表适配器
 */
class ExchangeAdapter3(list: MutableList<ExchangeBean>?) :
    BaseQuickAdapter<ExchangeBean, BaseDataBindingHolder<ExchangeItemBinding>>(
        R.layout.item_market,
        data = list
    ) {

    // 两列的显示模式（0..3），决定 L2 / Q2 展示哪个行情字段
    var firstColumnMode = 0
    /**
     * Assigning either mode does not redraw anything, so rows already on screen keep their old
     * columns until the adapter binds them again. A value outside 0..3 matches no branch in either
     * convert, so the text of L2 or Q2 is then left as it was.
     */
    var secondColumnMode = 0
    /**
     * Full bind for a row; it does nothing when the holder has no data binding. The quote part
     * returns early once it has drawn the row, so the "--" block at the end runs only when the
     * quote or its data is missing.
     */
    override fun convert(
        holder: BaseDataBindingHolder<ExchangeItemBinding>,
        item: ExchangeBean
    ) {
        val binder = holder.dataBinding
        if (binder != null) {
            // The contract key joins contractCode and isMainConnection as text, so the same code
            // is cached separately for each isMainConnection value. For example, code ABC with
            // isMainConnection 1 is looked up as ABC1. A null contractCode is joined as the text
            // null rather than skipped.
            val contract = ContractCache.getContract(item.contractCode + item.isMainConnection)
            if (contract != null) {
                // isMainConnection is checked before isMain, so a contract with both set to 1
                // shows the product name followed by R.string.za and hides O2. Every branch writes
                // both P2 and O2's visibility because holders are reused, and a branch that set
                // only one would leave the other from the previous row.
                if (contract.isMainConnection == 1) {
                    binder.O2.visibility = View.GONE
                    binder.P2.text =
                        contract.productName + context.getString(R.string.za)
                } else {
                    // This is the only path that makes O2 visible: isMainConnection is not 1 and
                    // isMain is 1.
                    if (contract.isMain == 1) {
                        binder.O2.visibility = View.VISIBLE
                        binder.P2.text = contract.contractName
                    } else {
                        binder.P2.text = contract.contractName
                        binder.O2.visibility = View.GONE
                    }
                }
            } else {
                // With no cached contract the name falls back to "--" and O2 is hidden, but the
                // quote views below are still filled from QuoteCache.
                binder.P2.text = "--"
                binder.O2.visibility = View.GONE
            }
            // Quotes are keyed by contractCode alone, unlike the contract key above, so rows that
            // differ only in isMainConnection read the same quote. A null code is looked up as
            // "?".
            val bean: MarketWsDataBean? =
                QuoteCache.getQuote(item.contractCode ?: "?")
            if (bean != null) {
                val data = bean.data
                if (data != null) {
                    // Only an lp of exactly 0.0 shows "--". Any other value, negatives included,
                    // is formatted with data.py as the second argument. The same lp test decides
                    // the zero handling of L2 and Q2 below.
                    if (data.lp == 0.0) {
                        binder.M2.text = "--"
                    } else {
                        binder.M2.text = CommonUtils.formatWithScale(
                            data.lp,
                            data.py
                        )
                    }
                    // Mode 0 shows crt with two decimals, 1 shows cvl formatted with py, and 2 and
                    // 3 show ts and tr as integers. Every case uses the same zero rule: a zero
                    // field shows "--" when lp is also 0.0 and "0" otherwise. So crt 0.0 with lp
                    // 12.5 shows 0, while crt 0.0 with lp 0.0 shows --.
                    when (firstColumnMode) {
                        0 -> {
                            if (data.crt == 0.0) {
                                if (data.lp == 0.0) {
                                    binder.L2.text = "--"
                                } else {
                                    binder.L2.text = "0"
                                }
                            } else {
                                binder.L2.text = CommonUtils.formatTwoDecimals(data.crt)
                            }
                        }

                        1 -> {
                            if (data.cvl == 0.0) {
                                if (data.lp == 0.0) {
                                    binder.L2.text = "--"
                                } else {
                                    binder.L2.text = "0"
                                }
                            } else {
                                binder.L2.text = CommonUtils.formatWithScale(
                                    data.cvl,
                                    data.py
                                )
                            }
                        }

                        // ts and tr are compared with the integer 0 and passed to formatInteger,
                        // while crt and cvl are compared with 0.0.
                        2 -> {
                            if (data.ts == 0) {
                                if (data.lp == 0.0) {
                                    binder.L2.text = "--"
                                } else {
                                    binder.L2.text = "0"
                                }
                            } else {
                                binder.L2.text = CommonUtils.formatInteger(data.ts)
                            }
                        }

                        3 -> {
                            if (data.tr == 0) {
                                if (data.lp == 0.0) {
                                    binder.L2.text = "--"
                                } else {
                                    binder.L2.text = "0"
                                }
                            } else {
                                binder.L2.text = CommonUtils.formatInteger(data.tr)
                            }
                        }
                    }

                    // The second column uses the same four fields in a shifted order: mode 0 is
                    // ts, 1 is tr, 2 is crt and 3 is cvl. As a result, equal values of
                    // firstColumnMode and secondColumnMode never put the same field in both views.
                    when (secondColumnMode) {
                        0 -> {
                            if (data.ts == 0) {
                                if (data.lp == 0.0) {
                                    binder.Q2.text = "--"
                                } else {
                                    binder.Q2.text = "0"
                                }
                            } else {
                                binder.Q2.text = CommonUtils.formatInteger(data.ts)
                            }
                        }

                        1 -> {
                            if (data.tr == 0) {
                                if (data.lp == 0.0) {
                                    binder.Q2.text = "--"
                                } else {
                                    binder.Q2.text = "0"
                                }
                            } else {
                                binder.Q2.text = CommonUtils.formatInteger(data.tr)
                            }
                        }

                        2 -> {
                            if (data.crt == 0.0) {
                                if (data.lp == 0.0) {
                                    binder.Q2.text = "--"
                                } else {
                                    binder.Q2.text = "0"
                                }
                            } else {
                                binder.Q2.text = CommonUtils.formatTwoDecimals(data.crt)
                            }
                        }

                        3 -> {
                            if (data.cvl == 0.0) {
                                if (data.lp == 0.0) {
                                    binder.Q2.text = "--"
                                } else {
                                    binder.Q2.text = "0"
                                }
                            } else {
                                binder.Q2.text = CommonUtils.formatWithScale(
                                    data.cvl,
                                    data.py
                                )
                            }
                        }
                    }
                    // Colour follows the sign of crt whatever the modes are. Positive uses m1 and
                    // negative uses d1, both read with context.getColor, while the remaining case
                    // uses the theme colour u1 through CommonUtils.getThemeColor. M2 always takes
                    // that colour. L2 and Q2 take it only when they show crt or cvl, and otherwise
                    // get the theme colour V0. Example: crt -1.2 with firstColumnMode 2 and
                    // secondColumnMode 3 gives M2 and Q2 in d1 and L2 in V0.
                    if (data.crt > 0) {
                        binder.M2.setTextColor(
                            context.getColor(R.color.m1)
                        )
                        // Modes 0 and 1 are the modes in which L2 shows crt or cvl, so only they
                        // get the sign colour.
                        if (firstColumnMode == 0 || firstColumnMode == 1) {
                            binder.L2.setTextColor(
                                context.getColor(R.color.m1)
                            )
                        } else {
                            binder.L2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.V0
                                )
                            )
                        }
                        // For Q2 the sign-coloured modes are 2 and 3, matching the shifted field
                        // order of secondColumnMode. These checks have to change together with the
                        // when blocks above if the mapping changes.
                        if (secondColumnMode == 2 || secondColumnMode == 3) {
                            binder.Q2.setTextColor(
                                context.getColor(R.color.m1)
                            )
                        } else {
                            binder.Q2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.V0
                                )
                            )
                        }
                    } else if (data.crt < 0) {
                        // Same choice as the positive branch, with d1 in place of m1.
                        binder.M2.setTextColor(context.getColor(R.color.d1))
                        if (firstColumnMode == 0 || firstColumnMode == 1) {
                            binder.L2.setTextColor(
                                context.getColor(R.color.d1)
                            )
                        } else {
                            binder.L2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.V0
                                )
                            )
                        }
                        if (secondColumnMode == 2 || secondColumnMode == 3) {
                            binder.Q2.setTextColor(
                                context.getColor(R.color.d1)
                            )
                        } else {
                            binder.Q2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.V0
                                )
                            )
                        }
                    } else {
                        // In this case every view uses a theme colour, so M2 and any crt or cvl
                        // column use u1 instead of a fixed colour.
                        binder.M2.setTextColor(
                            CommonUtils.getThemeColor(
                                context,
                                R.color.u1
                            )
                        )
                        if (firstColumnMode == 0 || firstColumnMode == 1) {
                            binder.L2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.u1
                                )
                            )
                        } else {
                            binder.L2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.V0
                                )
                            )

                        }
                        if (secondColumnMode == 2 || secondColumnMode == 3) {
                            binder.Q2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.u1
                                )
                            )
                        } else {
                            binder.Q2.setTextColor(
                                CommonUtils.getThemeColor(
                                    context,
                                    R.color.V0
                                )
                            )

                        }
                    }
                    // Returning here skips the placeholder block below; without it, every row with
                    // a cached quote would be overwritten with "--".
                    return
                }
            }
            // Reached when QuoteCache has no entry for the code or the entry's data is null. All
            // three quote views show "--" in the fixed colour H0, which replaces any colour a
            // previous row left behind.
            binder.M2.text = "--"
            binder.L2.text = "--"
            binder.Q2.text = "--"
            binder.M2.setTextColor(context.getColor(R.color.H0))
            binder.L2.setTextColor(context.getColor(R.color.H0))
            binder.Q2.setTextColor(context.getColor(R.color.H0))
        }
    }

    /**
     * Partial bind for item changes that carry payloads. Unlike the full convert, it never touches
     * P2 or O2. If the binding, the quote or its data is missing, it changes nothing, so the views
     * keep their earlier values instead of showing "--".
     */
    override fun convert(
        holder: BaseDataBindingHolder<ExchangeItemBinding>,
        item: ExchangeBean,
        payloads: List<Any>
    ) {
        // The base overload runs first, and the quote views are then rewritten for each matching
        // payload.
        super.convert(holder, item, payloads)
        val binder = holder.dataBinding
        // Payloads are checked one by one, and any that are not R.id.quoteUpdate are ignored.
        // Several quoteUpdate payloads merged into one bind repeat the same refresh, which draws
        // the same result each time because it reads the current cache entry.
        payloads.forEach {
            // The payload must equal the Int R.id.quoteUpdate. Kotlin == on Any compares by value,
            // so a boxed Int with that id matches.
            if (it == R.id.quoteUpdate) {
                // The quote is looked up before the binding is checked, using the same key as the
                // full bind: contractCode alone, with "?" for null.
                val bean: MarketWsDataBean? =
                    QuoteCache.getQuote(item.contractCode ?: "?")
                if (bean != null) {
                    val data = bean.data
                    if (data != null) {
                        if (binder != null) {
                            if (data.lp == 0.0) {
                                binder.M2.text = "--"
                            } else {
                                binder.M2.text = CommonUtils.formatWithScale(
                                    data.lp,
                                    data.py
                                )
                            }
                            // The text and colour rules below repeat the full convert. Any change
                            // to the mode mapping, the zero rule or the colour choice must be made
                            // in both places, or a payload refresh will draw a row differently
                            // from a full bind.
                            when (firstColumnMode) {
                                0 -> {
                                    if (data.crt == 0.0) {
                                        if (data.lp == 0.0) {
                                            binder.L2.text = "--"
                                        } else {
                                            binder.L2.text = "0"
                                        }
                                    } else {
                                        binder.L2.text = CommonUtils.formatTwoDecimals(data.crt)
                                    }
                                }

                                1 -> {
                                    if (data.cvl == 0.0) {
                                        if (data.lp == 0.0) {
                                            binder.L2.text = "--"
                                        } else {
                                            binder.L2.text = "0"
                                        }
                                    } else {
                                        binder.L2.text = CommonUtils.formatWithScale(
                                            data.cvl,
                                            data.py
                                        )
                                    }
                                }

                                2 -> {
                                    if (data.ts == 0) {
                                        if (data.lp == 0.0) {
                                            binder.L2.text = "--"
                                        } else {
                                            binder.L2.text = "0"
                                        }
                                    } else {
                                        binder.L2.text = CommonUtils.formatInteger(data.ts)
                                    }
                                }

                                3 -> {
                                    if (data.tr == 0) {
                                        if (data.lp == 0.0) {
                                            binder.L2.text = "--"
                                        } else {
                                            binder.L2.text = "0"
                                        }
                                    } else {
                                        binder.L2.text = CommonUtils.formatInteger(data.tr)
                                    }
                                }
                            }

                            when (secondColumnMode) {
                                0 -> {
                                    if (data.ts == 0) {
                                        if (data.lp == 0.0) {
                                            binder.Q2.text = "--"
                                        } else {
                                            binder.Q2.text = "0"
                                        }
                                    } else {
                                        binder.Q2.text = CommonUtils.formatInteger(data.ts)
                                    }
                                }

                                1 -> {
                                    if (data.tr == 0) {
                                        if (data.lp == 0.0) {
                                            binder.Q2.text = "--"
                                        } else {
                                            binder.Q2.text = "0"
                                        }
                                    } else {
                                        binder.Q2.text = CommonUtils.formatInteger(data.tr)
                                    }
                                }

                                2 -> {
                                    if (data.crt == 0.0) {
                                        if (data.lp == 0.0) {
                                            binder.Q2.text = "--"
                                        } else {
                                            binder.Q2.text = "0"
                                        }
                                    } else {
                                        binder.Q2.text = CommonUtils.formatTwoDecimals(data.crt)
                                    }
                                }

                                3 -> {
                                    if (data.cvl == 0.0) {
                                        if (data.lp == 0.0) {
                                            binder.Q2.text = "--"
                                        } else {
                                            binder.Q2.text = "0"
                                        }
                                    } else {
                                        binder.Q2.text = CommonUtils.formatWithScale(
                                            data.cvl,
                                            data.py
                                        )
                                    }
                                }
                            }
                            // Same sign-of-crt colouring as the full bind: L2 is coloured in modes
                            // 0 and 1, and Q2 in modes 2 and 3.
                            if (data.crt > 0) {
                                binder.M2.setTextColor(
                                    context.getColor(R.color.m1)
                                )
                                if (firstColumnMode == 0 || firstColumnMode == 1) {
                                    binder.L2.setTextColor(
                                        context.getColor(R.color.m1)
                                    )
                                } else {
                                    binder.L2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.V0
                                        )
                                    )
                                }
                                if (secondColumnMode == 2 || secondColumnMode == 3) {
                                    binder.Q2.setTextColor(
                                        context.getColor(R.color.m1)
                                    )
                                } else {
                                    binder.Q2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.V0
                                        )
                                    )
                                }
                            } else if (data.crt < 0) {
                                binder.M2.setTextColor(context.getColor(R.color.d1))
                                if (firstColumnMode == 0 || firstColumnMode == 1) {
                                    binder.L2.setTextColor(
                                        context.getColor(R.color.d1)
                                    )
                                } else {
                                    binder.L2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.V0
                                        )
                                    )
                                }
                                if (secondColumnMode == 2 || secondColumnMode == 3) {
                                    binder.Q2.setTextColor(
                                        context.getColor(R.color.d1)
                                    )
                                } else {
                                    binder.Q2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.V0
                                        )
                                    )
                                }
                            } else {
                                binder.M2.setTextColor(
                                    CommonUtils.getThemeColor(
                                        context,
                                        R.color.u1
                                    )
                                )
                                if (firstColumnMode == 0 || firstColumnMode == 1) {
                                    binder.L2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.u1
                                        )
                                    )
                                } else {
                                    binder.L2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.V0
                                        )
                                    )
                                }

                                if (secondColumnMode == 2 || secondColumnMode == 3) {
                                    binder.Q2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.u1
                                        )
                                    )
                                } else {
                                    binder.Q2.setTextColor(
                                        CommonUtils.getThemeColor(
                                            context,
                                            R.color.V0
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
