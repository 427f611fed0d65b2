/*
 * Hosts one of seven header-plus-list layouts in a RelativeLayout and scrolls a header row and the
 * adapter's row views sideways together, so wide tables can be swiped horizontally. setAdapter
 * picks the layout by the adapter's runtime type, wires its RecyclerView and takes the adapter's
 * list of row views to move. Every later type check on mAdapter uses that same type to choose the
 * header and column views. Each touch runs through dispatchTouchEvent first; its super call
 * reaches onInterceptTouchEvent, which records the start point. Horizontal moves set one clamped
 * offset shared by the header and rows, and a fast release starts a decaying fling driven by
 * handler messages every 10 ms, with the offset reported back to the adapter.
 */
package com.peltalix.www.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peltalix.www.R
import com.peltalix.www.adapter.DealRecordAdapter
import com.peltalix.www.adapter.OffsetDealAdapter
import com.peltalix.www.adapter.OrderAdapter
import com.peltalix.www.adapter.PositionCollectAdapter
import com.peltalix.www.adapter.PositionRecordAdapter
import com.peltalix.www.adapter.WarningPriceAdapter
import com.peltalix.www.adapter.WarningTriggerAdapter
import com.peltalix.www.databinding.ConditionMainBinding
import com.peltalix.www.databinding.OrderCloseDetailsBinding
import com.peltalix.www.databinding.PositionAllBinding
import com.peltalix.www.databinding.PositionDetailBinding
import com.peltalix.www.databinding.TradeDetailsBinding
import com.peltalix.www.databinding.WarningListBinding
import com.peltalix.www.databinding.WarningNoListBinding
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.WeakHandler

/**
 * The offset lives in mMoveOffsetX during a gesture and in mFixX between gestures; setAdapter
 * should run before touches, otherwise the order layout behind bindView is used as the fallback
 * for every lookup.
 */
class ConditionRv @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    RelativeLayout(context, attributeSet, 0) {

    /**
     * Reading any of these bindings for the first time inflates its layout and attaches it to this
     * view, so only the layouts actually read are inflated; each type branch below reads exactly
     * one of them.
     */
    val bindView: ConditionMainBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.condition_rv_header, this, true)
    }

    val positionDetailBindView: PositionDetailBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.position_details_rv_header, this, true)
    }

    val positionAllBindView: PositionAllBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.position_all_rv_header, this, true)
    }

    val tradeDetailsBindView: TradeDetailsBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.trade_details_rv_header, this, true)
    }

    val orderCloseDetailsBindView: OrderCloseDetailsBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.order_close_details_rv_header, this, true)
    }

    val warningListBindView: WarningListBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.warning_list_rv_header, this, true)
    }

    val warningNoListBindView: WarningNoListBinding by lazy {
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.warning_no_list_rv_header, this, true)
    }
    /**
     * Set by setAdapter; its runtime type, checked against seven adapter classes, decides which
     * binding, header and column list are used everywhere, and any other type falls back to
     * bindView.
     */
    private var mAdapter: Any? = null
    /**
     * Column views of the order layout, whose widths getMaxWidth sums to get the full content
     * width; the seven column lists hold 8, 9, 8, 10, 10, 6 and 4 views, and building one inflates
     * its binding if needed.
     */
    private val mLayouts: List<View> by lazy {
        arrayListOf(
            bindView.layout0,
            bindView.layout1,
            bindView.layout2,
            bindView.layout3,
            bindView.layout4,
            bindView.layout5,
            bindView.layout6,
            bindView.layout7
        )
    }

    private val mPositionDetailLayouts: List<View> by lazy {
        val layouts = arrayListOf(
            positionDetailBindView.layout0,
            positionDetailBindView.layout1,
            positionDetailBindView.layout2,
            positionDetailBindView.layout3,
            positionDetailBindView.layout4,
            positionDetailBindView.layout5,
            positionDetailBindView.layout6,
            positionDetailBindView.layout7,
            positionDetailBindView.layout8
        )
        layouts
    }

    private val mPositionAllLayouts: List<View> by lazy {
        arrayListOf(
            positionAllBindView.layout0,
            positionAllBindView.layout1,
            positionAllBindView.layout2,
            positionAllBindView.layout3,
            positionAllBindView.layout4,
            positionAllBindView.layout5,
            positionAllBindView.layout6,
            positionAllBindView.layout7
        )
    }

    private val mTradeDetailsLayouts: List<View> by lazy {
        arrayListOf(
            tradeDetailsBindView.layout0,
            tradeDetailsBindView.layout1,
            tradeDetailsBindView.layout2,
            tradeDetailsBindView.layout3,
            tradeDetailsBindView.layout4,
            tradeDetailsBindView.layout5,
            tradeDetailsBindView.layout6,
            tradeDetailsBindView.layout7,
            tradeDetailsBindView.layout8,
            tradeDetailsBindView.layout9
        )
    }

    private val mOrderCloseDetailsLayouts: List<View> by lazy {
        arrayListOf(
            orderCloseDetailsBindView.layout0,
            orderCloseDetailsBindView.layout1,
            orderCloseDetailsBindView.layout2,
            orderCloseDetailsBindView.layout3,
            orderCloseDetailsBindView.layout4,
            orderCloseDetailsBindView.layout5,
            orderCloseDetailsBindView.layout6,
            orderCloseDetailsBindView.layout7,
            orderCloseDetailsBindView.layout8,
            orderCloseDetailsBindView.layout9
        )
    }

    private val mWarningListLayouts: List<View> by lazy {
        arrayListOf(
            warningListBindView.layout0,
            warningListBindView.layout1,
            warningListBindView.layout2,
            warningListBindView.layout3,
            warningListBindView.layout4,
            warningListBindView.layout5
        )
    }

    private val mWarningNoListLayouts: List<View> by lazy {
        arrayListOf(
            warningNoListBindView.layout0,
            warningNoListBindView.layout1,
            warningNoListBindView.layout2,
            warningNoListBindView.layout3
        )
    }

    /**
     * Views that scroll together with the header; stays null until setAdapter handles a known
     * adapter type, in which case only the header moves.
     */
    private var mMoveViewList: List<View>? = null
    /**
     * Touch start in view coordinates, set by onInterceptTouchEvent on ACTION_DOWN and used to
     * measure how far a move has travelled.
     */
    private var mStartY: Int = 0
    private var mStartX: Int = 0
    /**
     * Touch start in screen coordinates, set in dispatchTouchEvent on ACTION_DOWN; the drag offset
     * and the fling direction are both measured from it.
     */
    private var mRawX: Int = 0
    private var mRawY: Int = 0
    /**
     * Set true on each ACTION_DOWN; ACTION_MOVE handling returns early while it is false.
     */
    private var isEnableMoveX: Boolean = false
    /**
     * Time of ACTION_DOWN in ms; release speed is the drag distance divided by the time elapsed
     * since then.
     */
    private var downTime: Long = 0
    /**
     * Release speed in pixels per millisecond, for example 600 px in 300 ms gives 2.0.
     */
    private var mFlingRate: Float = 0f
    /**
     * Signed distance of the last drag, mRawX minus the release x; positive means the finger moved
     * left, which makes the fling raise the offset.
     */
    private var mFlingX: Float = 0f
    /**
     * Decay factor of the fling; set to 1 when a fling starts and multiplied by 0.96 on every
     * step.
     */
    private var mFlingS: Float = 0.98f
    /**
     * Interval between fling steps in ms, also used as the base step length in the distance
     * formula.
     */
    private val mRefreshTime: Long = 10L
    /**
     * Remaining fling budget in ms: speed times 1000 at release, minus 10 per step; the fling ends
     * once it is 10 or less.
     */
    private var mFlingTime: Long = 0
    private var weakHandler: WeakHandler? = null
    /**
     * True once a move in the current gesture passes the 30 px horizontal test; only then does
     * ACTION_UP save the offset and consider a fling.
     */
    private var hadMove: Boolean = false
    /**
     * Offset kept between gestures, so a new drag continues from where the last drag or fling
     * stopped.
     */
    private var mFixX: Int = 0
    /**
     * Current horizontal scroll of the header and rows, held between 0 and the content width minus
     * the header width.
     */
    private var mMoveOffsetX = 0

    /**
     * Largest offset a fling may reach: summed column widths minus header width, for example 1600
     * minus 1080 gives 520. Being lazy, it is computed once on first read from the adapter type
     * and widths at that moment and never recomputed.
     */
    private val mMaxX: Int by lazy {
        val maxWidth = getMaxWidth()
        val width = when (mAdapter) {
            is OrderAdapter -> {
                bindView.headerLayout.width
            }
            is PositionRecordAdapter -> {
                positionDetailBindView.headerLayout.width
            }
            is PositionCollectAdapter -> {
                positionAllBindView.headerLayout.width
            }
            is DealRecordAdapter -> {
                tradeDetailsBindView.headerLayout.width
            }
            is OffsetDealAdapter -> {
                orderCloseDetailsBindView.headerLayout.width
            }
            is WarningPriceAdapter -> {
                warningListBindView.headerLayout.width
            }
            is WarningTriggerAdapter -> {
                warningNoListBindView.headerLayout.width
            }
            else -> {
                bindView.headerLayout.width
            }
        }
        maxWidth - width
    }

    /**
     * Builds the handler on the current thread's looper, or on the main looper when this thread
     * has none; message 1 performs one fling step.
     */
    init {
        //初始化
        weakHandler = WeakHandler((if (Looper.myLooper() != null) Looper.myLooper() else Looper.getMainLooper())!!,
            Handler.Callback {
                when (it.what) {
                    1 -> {
                        // A zero mFlingX means the drag ended where it began, so there is no
                        // direction to fling in.
                        if (0.0f != mFlingX) {
                            //惯性动画
                            mFlingS *= 0.96f
                            mFlingTime -= mRefreshTime
                            // Step length is plus or minus 10 times (1 + S) times (speed times S).
                            // With speed 2.0 the first step has S = 0.96: 10 × 1.96 × 1.92 ≈ 37.6,
                            // truncated to 37 px, and later steps shrink as S keeps decaying.
                            mMoveOffsetX += (mFlingX.let {
                                if (it > 0.0f) {
                                    mRefreshTime
                                } else {
                                    -mRefreshTime
                                }
                            } * (1.0f + mFlingS) * (mFlingRate * mFlingS)).toInt()
                            // Clamping to 0..mMaxX keeps the fling from scrolling past either edge
                            // of the content.
                            if (mMoveOffsetX > mMaxX)
                                mMoveOffsetX = mMaxX
                            if (mMoveOffsetX < 0)
                                mMoveOffsetX = 0
                            mMoveViewList?.let {
                                for (index in 0 until (it.size)) {
                                    it[index].scrollTo(mMoveOffsetX, 0)
                                }
                            }

                            // Picks the active header by the same rule used everywhere: adapter
                            // type, with bindView as the fallback.
                            var view = when (mAdapter) {
                                is OrderAdapter -> {
                                    bindView.headerLayout
                                }
                                is PositionRecordAdapter -> {
                                    positionDetailBindView.headerLayout
                                }
                                is PositionCollectAdapter -> {
                                    positionAllBindView.headerLayout
                                }
                                is DealRecordAdapter -> {
                                    tradeDetailsBindView.headerLayout
                                }
                                is OffsetDealAdapter -> {
                                    orderCloseDetailsBindView.headerLayout
                                }
                                is WarningPriceAdapter -> {
                                    warningListBindView.headerLayout
                                }
                                is WarningTriggerAdapter -> {
                                    warningNoListBindView.headerLayout
                                }
                                else -> {
                                    bindView.headerLayout
                                }
                            }
                            view.scrollTo(mMoveOffsetX, 0)
                            // Saving the offset in mFixX lets a drag that interrupts the fling
                            // start from the current position instead of jumping back.
                            mFixX = mMoveOffsetX
                            // Reports the new offset to the adapter; four adapter types take it
                            // through setScrollX and three through setScrollOffset.
                            when (mAdapter) {
                                is OrderAdapter -> {
                                    (mAdapter as OrderAdapter).setScrollX(mMoveOffsetX)
                                }
                                is PositionRecordAdapter -> {
                                    (mAdapter as PositionRecordAdapter).setScrollX(mMoveOffsetX)
                                }
                                is PositionCollectAdapter -> {
                                    (mAdapter as PositionCollectAdapter).setScrollX(mMoveOffsetX)
                                }
                                is DealRecordAdapter -> {
                                    (mAdapter as DealRecordAdapter).setScrollX(mMoveOffsetX)
                                }
                                is OffsetDealAdapter -> {
                                    (mAdapter as OffsetDealAdapter).setScrollOffset(mMoveOffsetX)
                                }
                                is WarningPriceAdapter -> {
                                    (mAdapter as WarningPriceAdapter).setScrollOffset(mMoveOffsetX)
                                }
                                is WarningTriggerAdapter -> {
                                    (mAdapter as WarningTriggerAdapter).setScrollOffset(
                                        mMoveOffsetX
                                    )
                                }
                            }
                            // Queues the next step, or ends the fling when the stop conditions in
                            // scrollFling hold.
                            scrollFling()
                        }
                    }
                }
                false
            })
    }

    /**
     * Sums the current widths of the active layout's column views, giving the full scrollable
     * content width. Widths read 0 before the views are laid out, so the result only means
     * something after layout.
     */
    private fun getMaxWidth(): Int {
        var width = 0
        when (mAdapter) {
            is OrderAdapter -> {
                for (view in mLayouts) {
                    width += view.width
                }
            }
            is PositionRecordAdapter -> {
                for (view in mPositionDetailLayouts) {
                    width += view.width
                }
            }
            is PositionCollectAdapter -> {
                for (view in mPositionAllLayouts) {
                    width += view.width
                }
            }
            is DealRecordAdapter -> {
                for (view in mTradeDetailsLayouts) {
                    width += view.width
                }
            }
            is OffsetDealAdapter -> {
                for (view in mOrderCloseDetailsLayouts) {
                    width += view.width
                }
            }
            is WarningPriceAdapter -> {
                for (view in mWarningListLayouts) {
                    width += view.width
                }
            }
            is WarningTriggerAdapter -> {
                for (view in mWarningNoListLayouts) {
                    width += view.width
                }
            }
            else -> {
                for (view in mLayouts) {
                    width += view.width
                }
            }
        }

        return width
    }

    /**
     * 某点在View的指定范围内
     */
    private fun isTouchPointInView(view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        val right = left + view.measuredWidth
        val bottom = top + view.measuredHeight
        return mRawY >= top && mRawY <= bottom && mRawX >= left && mRawX <= right
    }

    // 惯性动画
    private fun scrollFling() {
        // Clearing pending messages first keeps at most one fling step queued, whether this is
        // called from the release or from a running step.
        weakHandler?.removeCallbacksAndMessages(null)
        // Stops when the decay factor is used up, the time budget is spent, or the offset sits at
        // an edge (below 1 or at mMaxX), so a drag that ended at an edge never starts a fling.
        if (mFlingS <= 0.0 || mFlingTime <= mRefreshTime || mMoveOffsetX < 1 || mMoveOffsetX >= mMaxX) {
            return
        }
        // The next step runs after 10 ms as message 1 in the handler built in init.
        weakHandler?.sendEmptyMessageDelayed(1, mRefreshTime)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any queued fling step so none runs after the view has left the window.
        weakHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Performs the horizontal drag itself on every event before passing it on; the super call at
     * the end still delivers the event to the children and, through the framework, to
     * onInterceptTouchEvent.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        var view = when (mAdapter) {
            is OrderAdapter -> {
                bindView.headerLayout
            }
            is PositionRecordAdapter -> {
                positionDetailBindView.headerLayout
            }
            is PositionCollectAdapter -> {
                positionAllBindView.headerLayout
            }
            is DealRecordAdapter -> {
                tradeDetailsBindView.headerLayout
            }
            is OffsetDealAdapter -> {
                orderCloseDetailsBindView.headerLayout
            }
            is WarningPriceAdapter -> {
                warningListBindView.headerLayout
            }
            is WarningTriggerAdapter -> {
                warningNoListBindView.headerLayout
            }
            else -> {
                bindView.headerLayout
            }
        }
        // While the active header is not shown, nothing scrolls; the event is only logged and
        // passed on.
        if (view.isShown) {
            var intX: Int
            var intY: Int
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new gesture clears the move flag and the fling budget and records its
                    // start time and screen position.
                    hadMove = false
                    mFlingTime = 0
                    downTime = System.currentTimeMillis()
                    mRawX = event.rawX.toInt()
                    mRawY = event.rawY.toInt()
                    isEnableMoveX = true
                    // Asks the ancestors not to intercept, so a vertically scrolling parent cannot
                    // take the gesture before the horizontal test is made.
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (!isEnableMoveX) {
                        return super.dispatchTouchEvent(event)
                    }

                    // Distance from the start point recorded in onInterceptTouchEvent; the move
                    // counts as horizontal only when it exceeds 30 px and beats the vertical
                    // distance, the same test onInterceptTouchEvent uses to take the gesture.
                    intX = Math.abs(event.x - mStartX).toInt()
                    intY = Math.abs(event.y - mStartY).toInt()

                    if (intX > 30 && intX > intY) {
                        // When the finger moves left while the offset is already at its maximum,
                        // or right while it is at 0, the parent is allowed to intercept again so
                        // the swipe can pass on to it.
                        if (mRawX - event.rawX > 30f) {
                            //右移
                            if (mMoveOffsetX >= getMaxWidth() - view.width) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        } else if (event.rawX - mRawX > 30f) {
                            //左移
                            if (mMoveOffsetX <= 0) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        hadMove = true
                        // The offset follows the finger from the saved offset: mFixX 100, down at
                        // x 500 and now at 420 gives 100 + 80 = 180.
                        var baseOffsetX: Int = (mRawX - event.rawX + mFixX).toInt()
                        mMoveOffsetX = baseOffsetX

                        if (mMoveOffsetX < 0) {
                            mMoveOffsetX = 0
                        }
                        // Clamps to the live content width minus the header width; columns
                        // totalling 1600 px under a 1080 px header allow at most 520.
                        if (mMoveOffsetX + view.width > getMaxWidth()) {
                            mMoveOffsetX = getMaxWidth() - view.width
                        }

                        // The header and every tracked row view get the same offset, so their
                        // columns stay aligned.
                        view.scrollTo(mMoveOffsetX, 0)
                        mMoveViewList?.let {
                            for (index in 0 until (it.size)) {
                                it[index].scrollTo(mMoveOffsetX, 0)
                            }
                        }

                    }
                }
                MotionEvent.ACTION_UP -> {
                    // Time since ACTION_DOWN in ms, the divisor for the release speed.
                    val td = System.currentTimeMillis() - downTime
                    if (hadMove) {
                        val ssQuery = event.rawX
                        // Stores the fling direction and distance, and keeps the final offset for
                        // the next gesture.
                        mFlingX = mRawX - ssQuery
                        mFixX = mMoveOffsetX
                        when (mAdapter) {
                            is OrderAdapter -> {
                                (mAdapter as OrderAdapter).setScrollX(mMoveOffsetX)
                            }
                            is PositionRecordAdapter -> {
                                (mAdapter as PositionRecordAdapter).setScrollX(mMoveOffsetX)
                            }
                            is PositionCollectAdapter -> {
                                (mAdapter as PositionCollectAdapter).setScrollX(mMoveOffsetX)
                            }
                            is DealRecordAdapter -> {
                                (mAdapter as DealRecordAdapter).setScrollX(mMoveOffsetX)
                            }
                            is OffsetDealAdapter -> {
                                (mAdapter as OffsetDealAdapter).setScrollOffset(mMoveOffsetX)
                            }
                            is WarningPriceAdapter -> {
                                (mAdapter as WarningPriceAdapter).setScrollOffset(mMoveOffsetX)
                            }
                            is WarningTriggerAdapter -> {
                                (mAdapter as WarningTriggerAdapter).setScrollOffset(mMoveOffsetX)
                            }
                        }
                        // Speed in px/ms over the whole gesture; only above 0.5 does a fling
                        // start. For example 300 px in 400 ms gives 0.75, a budget of 750 ms and
                        // at most 74 steps.
                        mFlingRate = Math.abs(mFlingX) / td
                        if (mFlingRate > 0.5) {
                            mFlingS = 1f
                            mFlingTime = (mFlingRate * 1000).toLong()
                            scrollFling()
                        }
                    }
                }
                else -> {
                }
            }
        } else {
            LogUtils.e("-----error index of icons with layouts")
        }
        return super.dispatchTouchEvent(event)
    }

    private var isLoading = false

    fun isEmpty(i: Int) {
    }

    /**
     * Takes the gesture away from the children once a move is horizontal enough, so the rows stop
     * receiving it while the view scrolls sideways.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var view = when (mAdapter) {
            is OrderAdapter -> {
                bindView.headerLayout
            }
            is PositionRecordAdapter -> {
                positionDetailBindView.headerLayout
            }
            is PositionCollectAdapter -> {
                positionAllBindView.headerLayout
            }
            is DealRecordAdapter -> {
                tradeDetailsBindView.headerLayout
            }
            is OffsetDealAdapter -> {
                orderCloseDetailsBindView.headerLayout
            }
            is WarningPriceAdapter -> {
                warningListBindView.headerLayout
            }
            is WarningTriggerAdapter -> {
                warningNoListBindView.headerLayout
            }
            else -> {
                bindView.headerLayout
            }
        }
        if (view.isShown) {
            var intX: Int
            var intY: Int
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 移除惯性处理
                    weakHandler?.removeCallbacksAndMessages(null)
                    mStartX = ev.x.toInt()
                    mStartY = ev.y.toInt()
                }
                MotionEvent.ACTION_MOVE -> {
                    intX = Math.abs(ev.x - mStartX).toInt()
                    intY = Math.abs(ev.y - mStartY).toInt()
                    // Returning true sends the children a cancel and routes later events to this
                    // view; dispatchTouchEvent keeps scrolling because it runs first for every
                    // event.
                    return intX > 30 && intX > intY
                }
                else -> {

                }
            }
            return super.onInterceptTouchEvent(ev)
        }
        // With the header hidden, the children keep every event.
        return false
    }

    /**
     * Only the seven listed adapter types are wired: for each, the matching binding is inflated,
     * given a vertical LinearLayoutManager and the adapter, and the adapter's view list becomes
     * mMoveViewList. Any other object is stored, but no list or header is wired for it.
     */
    fun setAdapter(adapter: Any) {
        mAdapter = adapter
        if (mAdapter != null) {
            when (mAdapter) {
                is OrderAdapter -> {
                    var orderAdapter = mAdapter as OrderAdapter
                    val layoutManager = LinearLayoutManager(context)
                    bindView.recyclerView.layoutManager = layoutManager
                    // The cast throws if the adapter is not a RecyclerView.Adapter.
                    bindView.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                    // The list object returned here is kept and iterated on every drag move and
                    // fling step.
                    mMoveViewList = orderAdapter.openedViews

                    // Each call registers a new global layout listener built from the layout
                    // manager, the adapter and this view; calling setAdapter again adds another
                    // listener instead of replacing the first.
                    bindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        OrderGlobalLayoutListener(layoutManager, orderAdapter, this)
                    )

                }
                is PositionRecordAdapter -> {
                    var recordAdapter = mAdapter as PositionRecordAdapter
                    val layoutManager = LinearLayoutManager(context)
                    positionDetailBindView.recyclerView.layoutManager = layoutManager
                    positionDetailBindView.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                    mMoveViewList = recordAdapter.itemViews
                    positionDetailBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        PositionRecordGlobalLayoutListener(layoutManager, recordAdapter, this)
                    )
                }
                is PositionCollectAdapter -> {
                    var collectAdapter = mAdapter as PositionCollectAdapter
                    val layoutManager = LinearLayoutManager(context)
                    positionAllBindView.recyclerView.layoutManager = layoutManager
                    positionAllBindView.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                    mMoveViewList = collectAdapter.itemViews
                    positionAllBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        PositionCollectGlobalLayoutListener(layoutManager, collectAdapter, this)
                    )
                }
                is DealRecordAdapter -> {
                    var dealRecordAdapter = mAdapter as DealRecordAdapter
                    val layoutManager = LinearLayoutManager(context)
                    tradeDetailsBindView.recyclerView.layoutManager = layoutManager
                    tradeDetailsBindView.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                    mMoveViewList = dealRecordAdapter.scrollViews
                    tradeDetailsBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        DealRecordGlobalLayoutListener(layoutManager, dealRecordAdapter, this)
                    )
                }
                is OffsetDealAdapter -> {
                    var offsetDealAdapter = mAdapter as OffsetDealAdapter
                    val layoutManager = LinearLayoutManager(context)
                    orderCloseDetailsBindView.recyclerView.layoutManager = layoutManager
                    orderCloseDetailsBindView.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                    mMoveViewList = offsetDealAdapter.boundViews
                    orderCloseDetailsBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        OffsetDealGlobalLayoutListener(layoutManager, offsetDealAdapter, this)
                    )
                }
                is WarningPriceAdapter -> {
                    var warningPriceAdapter = mAdapter as WarningPriceAdapter
                    val layoutManager = LinearLayoutManager(context)
                    warningListBindView.recyclerView.layoutManager = layoutManager
                    warningListBindView.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                    mMoveViewList = warningPriceAdapter.boundViews
                    warningListBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        WarningPriceGlobalLayoutListener(layoutManager, warningPriceAdapter, this)
                    )
                }
                is WarningTriggerAdapter -> {
                    var warningTriggerAdapter = mAdapter as WarningTriggerAdapter
                    val layoutManager = LinearLayoutManager(context)
                    warningNoListBindView.recyclerView.layoutManager = layoutManager
                    warningNoListBindView.recyclerView.adapter = adapter as RecyclerView.Adapter<*>
                    mMoveViewList = warningTriggerAdapter.boundViews
                    warningNoListBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(
                        WarningTriggerGlobalLayoutListener(
                            layoutManager, warningTriggerAdapter, this
                        )
                    )
                }

            }
        }
    }

    private var mOnClickListenerRv: OnClickListenerRv? = null

    fun setOnClickListenerRv(mOnClickListenerRv: OnClickListenerRv?) {
        this.mOnClickListenerRv = mOnClickListenerRv
    }

    fun onFail() {
        isLoading = false
    }

    fun onSuccess() {
        isLoading = false
    }

    interface OnClickListenerRv {
        fun onClick(view: View, position: Int);
        fun onRefresh();
    }

}
