/*
 * Hosts one of five header-plus-list layouts, chosen by the type of adapter passed to setAdapter,
 * and scrolls a header viewport and every row's views sideways together. dispatchTouchEvent
 * follows the finger. On down it checks whether the touch began right of a fixed column. On move
 * it clamps an offset and calls scrollTo on the header and the row views. On up it stores the
 * offset in the adapter and may start an inertial fling. The fling runs as message 1 on a
 * WeakHandler every 10 ms, with its speed decaying each frame until its time runs out or an edge
 * is reached. onInterceptTouchEvent takes the gesture from the rows once horizontal travel passes
 * 30 px and exceeds vertical travel. setAdapter should come before touches, because mAdapter picks
 * every view the code uses.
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
import com.peltalix.www.R
import com.peltalix.www.adapter.OrderDetailAdapter
import com.peltalix.www.adapter.OrderStatusAdapter
import com.peltalix.www.adapter.TradeGainLossAdapter
import com.peltalix.www.adapter.TradeOrderAdapter
import com.peltalix.www.adapter.TradeRecordAdapter
import com.peltalix.www.databinding.EntrustBinding
import com.peltalix.www.databinding.EntrustLoadBinding
import com.peltalix.www.databinding.PositionBinding
import com.peltalix.www.databinding.RecyclerListBinding
import com.peltalix.www.databinding.UserTradeDetailBinding
import com.peltalix.www.utils.LogUtils
import com.peltalix.www.utils.WeakHandler
import kotlin.math.abs

class PositionRv @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : RelativeLayout(context, attrs, 0) {

    /**
     * Adapter from setAdapter. Its runtime type selects the header layout, column list, viewport
     * and fixed column that touches and fling frames use. Until it is set, the position header
     * (bindView) is the default viewport.
     */
    private var mAdapter: Any? = null
    /**
     * Row views that move with the header. Null until a supported adapter is set; in that case
     * drags and flings move only the header viewport.
     */
    private var mMoveViewList: List<View>? = null

    /**
     * Columns of the position header whose widths add up to maxWidth. Reading this list inflates
     * bindView if it is not inflated yet.
     */
    private val mLayouts by lazy {
        bindView.run {
            arrayListOf<View>(
                    layout1,
                    layout2,
                    layout3,
                    layout4,
                    layout5,
                    layout6,
                    layout7,
                    layout8
            )
        }
    }
    /**
     * Each of the following lists has the same role for another header. maxWidth matches this one
     * to OrderStatusAdapter, then the next ones to OrderDetailAdapter, TradeRecordAdapter and
     * TradeOrderAdapter.
     */
    private val mEntrustLayouts by lazy {
        entrustBindView.run {
            arrayListOf<View>(
                    layout0,
                    layout1,
                    layout2,
                    layout3,
                    layout4,
                    layout5,
                    layout6,
                    layout7,
                    layout8,
                    layout9
            )
        }
    }
    private val mEntrustLoadLayouts by lazy {
        entrustLoadBindView.run {
            arrayListOf<View>(
                    layout1,
                    layout2,
                    layout3,
                    layout4,
                    layout5
            )
        }
    }
    private val mUserTradeDetailLayouts by lazy {
        userTradeDetailBindView.run {
            arrayListOf<View>(
                    layout0,
                    layout1,
                    layout2,
                    layout3,
                    layout4,
                    layout5,
                    layout6
            )
        }
    }
    private val mStopProfitLossLayouts by lazy {
        stopProfitLossBindView.run {
            arrayListOf<View>(
                    layout0,
                    layout1,
                    layout2,
                    layout3,
                    layout4,
                    layout5,
                    layout6,
                    layout7,
                    layout8
            )
        }
    }

    /**
     * Each binding is inflated on first access with attachToParent true. Reading one therefore
     * adds that header as a child of this view, and later reads, from the touch code or from
     * setText, reuse the same instance.
     */
    val bindView: PositionBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.position_rv_header, this, true) }
    val entrustBindView: EntrustBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.entrust_rv_header, this, true) }
    val entrustLoadBindView: EntrustLoadBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.entrust_load_rv_header, this, true) }
    val userTradeDetailBindView: UserTradeDetailBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.user_trade_detail_rv_header, this, true) }
    val stopProfitLossBindView: RecyclerListBinding by lazy { DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.stop_profit_loss_rv_header, this, true) }

    private var mOnClickListenerRv: OnClickListenerRv? = null

    private var mRawX = 0//每一次触碰点的X坐标
    private var mRawY = 0//每一次触碰点的y坐标

    private var mMoveOffsetX = 0//记录上次的偏移量

    private var downTime = 0L  //记录每次触碰时的时间
    private var mFixX = 0//每次抬起或惯性滑动后记录的偏移值
    private var hadMove = false
    private var isEnableMoveX = false
    /**
     * Signed drag distance of the last gesture in px: down rawX minus up rawX. A positive value
     * means the finger moved left, so the fling raises the offset. At zero, fling frames move
     * nothing.
     */
    private var mFlingX = 0f
    /**
     * Fling decay factor. It is set to 1 when a fling starts and multiplied by 0.96 each frame, so
     * after 50 frames it is about 0.13.
     */
    private var mFlingS = 0.98f
    /**
     * Remaining fling time in ms. It is set to rate * 1000 on release and cut by mRefreshTime each
     * frame. ACTION_DOWN zeroes it, so scrollFling stops posting frames.
     */
    private var mFlingTime = 0L
    /**
     * Delay between fling frames in ms, and also the time step in the distance formula.
     */
    private val mRefreshTime = 10L
    /**
     * Release speed in px per ms: drag distance divided by the time from down to up.
     */
    private var mFlingRate = 0f
    /**
     * Carries the fling frames to the looper of the thread that built this view, or to the main
     * looper if that thread has none.
     */
    private var weakHandler: WeakHandler? = null

    private var isLoading = false

    /**
     * Sum of the column widths of the active header, recomputed on every read. Views not yet laid
     * out add 0. Example: eight columns of 200 px give 1600.
     */
    private val maxWidth: Int
        get() {
            var width = 0
            when (mAdapter) {
                is TradeGainLossAdapter -> {
                    mLayouts.forEach {
                        width += it.width
                    }
                }
                is OrderDetailAdapter -> {
                    mEntrustLoadLayouts.forEach {
                        width += it.width
                    }
                }
                is OrderStatusAdapter -> {
                    mEntrustLayouts.forEach {
                        width += it.width
                    }
                }
                is TradeRecordAdapter -> {
                    mUserTradeDetailLayouts.forEach {
                        width += it.width
                    }
                }
                is TradeOrderAdapter -> {
                    mStopProfitLossLayouts.forEach {
                        width += it.width
                    }
                }
                else -> {
                    mLayouts.forEach {
                        width += it.width
                    }
                }
            }
            return width
        }

    /**
     * Largest offset a fling frame may reach: full column width minus viewport width, e.g. 1600 -
     * 600 = 1000. Being lazy, it is computed on first use and then kept, while ACTION_MOVE
     * recomputes the same limit from maxWidth on every event.
     */
    private val mMaxX by lazy {
        maxWidth - when (mAdapter) {
            is TradeGainLossAdapter -> bindView.layout10.width
            is OrderDetailAdapter -> entrustLoadBindView.scrollView.width
            is OrderStatusAdapter -> entrustBindView.scrollView.width
            is TradeRecordAdapter -> userTradeDetailBindView.scrollView.width
            is TradeOrderAdapter -> stopProfitLossBindView.bottomBar.width
            else -> bindView.layout10.width
        }
    }


    /**
     * View-local coordinates of the last ACTION_DOWN. onInterceptTouchEvent sets them, and both
     * the intercept check and the drag check measure horizontal against vertical travel from them.
     */
    private var mStartX = 0
    private var mStartY = 0

    init {
        // Each message 1 is one fling frame. It advances the offset, clamps it to 0..mMaxX,
        // scrolls the rows and the header, stores the offset as the new base and in the adapter,
        // then asks scrollFling for the next frame.
        weakHandler = WeakHandler(Looper.myLooper() ?: Looper.getMainLooper(), Handler.Callback {
            if (it.what == 1) {
                if (mFlingX != 0f) {
                    //惯性速度不断衰减
                    mFlingS *= 0.96f
                    mFlingTime -= mRefreshTime
                    // Step per frame is 10 * (1 + S) * rate * S px, truncated toward zero. At rate
                    // 2 px/ms, the first frame has S = 0.96 and moves 10 * 1.96 * 1.92, about 37
                    // px. Near frame 75 the step falls below 1 px and truncates to 0, but frames
                    // keep coming until the 2000 ms budget is spent.
                    mMoveOffsetX +=
                            ((if (mFlingX > 0) mRefreshTime else -mRefreshTime) * (1f + mFlingS) * (mFlingRate * mFlingS)).toInt()
                    //限制x轴滑动边界
                    if (mMoveOffsetX > mMaxX)
                        // Uses the same range that scrollFling checks, so a frame that overshoots
                        // lands exactly on the edge and scrollFling then stops.
                        mMoveOffsetX = mMaxX
                    if (mMoveOffsetX < 0)
                        mMoveOffsetX = 0

                    mMoveViewList?.forEachIndexed { index, view ->
                        view.scrollTo(mMoveOffsetX, 0)
                    }

                    // Same adapter-to-viewport mapping as in dispatchTouchEvent and
                    // onInterceptTouchEvent.
                    when (mAdapter) {
                        is TradeGainLossAdapter -> bindView.layout10
                        is OrderDetailAdapter -> entrustLoadBindView.scrollView
                        is OrderStatusAdapter -> entrustBindView.scrollView
                        is TradeRecordAdapter -> userTradeDetailBindView.scrollView
                        is TradeOrderAdapter -> stopProfitLossBindView.bottomBar
                        else -> bindView.layout10
                    }.run {
                        scrollTo(mMoveOffsetX, 0)
                    }

                    // Keeps the drag base in step, so a drag that begins after or during the fling
                    // continues from where the views are.
                    mFixX = mMoveOffsetX

                    // Each adapter type takes the offset through its own member; adapters of other
                    // types receive nothing.
                    mAdapter?.run {
                        when (this) {
                            is TradeGainLossAdapter -> this.scrollX = mMoveOffsetX
                            is OrderDetailAdapter -> this.scrollX = mMoveOffsetX
                            is OrderStatusAdapter -> this.scrollX = mMoveOffsetX
                            is TradeRecordAdapter -> this.scrollOffset = mMoveOffsetX
                            is TradeOrderAdapter -> this.setScrollX(mMoveOffsetX)
                        }
                    }

                    //继续下一帧的惯性滑动
                    scrollFling()
                }
            }
            false
        })
    }

    /**
     * Tests whether the last down point, in screen coordinates, lies inside the view's on-screen
     * rectangle, edges included. Width and height come from the measured size.
     */
    private fun isTouchPointInView(view: View): Boolean {
        val locationInWindow = IntArray(2)
        view.getLocationOnScreen(locationInWindow)
        val left = locationInWindow[0]
        val top = locationInWindow[1]
        val right = view.measuredWidth + left
        val bottom = view.measuredHeight + top
        return mRawY in top..bottom && mRawX in left..right
    }

    /**
     * Keeps at most one frame queued by dropping pending messages first. It posts nothing once the
     * decay factor is spent, the time left is 10 ms or less, or the offset is at either edge.
     * Because of that edge check, a release that leaves the offset at 0 or at mMaxX starts no
     * fling.
     */
    private fun scrollFling() {
        weakHandler?.removeCallbacksAndMessages(null)
        if (mFlingS <= 0 || mFlingTime <= mRefreshTime) {
            return
        }
        //限制x轴最大滑动范围
        if (mMoveOffsetX >= mMaxX || mMoveOffsetX < 1) {
            return
        }

        weakHandler?.sendEmptyMessageDelayed(1, mRefreshTime)
    }

    /**
     * Runs the gesture logic before normal dispatch, so it sees every event even when a child
     * consumes it. The result is always that of the default dispatch. Drag distances use raw
     * screen coordinates.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        val view = when (mAdapter) {
            is TradeGainLossAdapter -> bindView.layout10
            is OrderDetailAdapter -> entrustLoadBindView.scrollView
            is OrderStatusAdapter -> entrustBindView.scrollView
            is TradeRecordAdapter -> userTradeDetailBindView.scrollView
            is TradeOrderAdapter -> stopProfitLossBindView.bottomBar
            else -> bindView.layout10
        }
        // If the active viewport is hidden, only the log line is written, and the event still
        // reaches super.
        if (view.isShown) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    //将标志位设为false
                    hadMove = false
                    //将惯性滑动时间复原
                    mFlingTime = 0
                    //记录按下的时间
                    downTime = System.currentTimeMillis()
                    //event.getRawX()是触碰点距离屏幕左上角的距离
                    mRawX = event.rawX.toInt()
                    mRawY = event.rawY.toInt()

                    //判断触碰的是否为可横向移动的区域
                    when (mAdapter) {
                        is TradeGainLossAdapter -> {
                            // The raw screen x is compared with the fixed column's width; a touch
                            // further right than that width enables dragging. With no supported
                            // adapter, no branch matches and isEnableMoveX keeps its value from
                            // the previous gesture.
                            if (mRawX > bindView.layout9.width) {//触碰的是可移动控件
                                isEnableMoveX = true
                                //手指触碰到了可移动区域，就让父View不得拦截，因为要传给自己处理
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                isEnableMoveX = false
                                //手指触碰的不可滑动的区域，让父View处理
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        is OrderDetailAdapter -> {
                            if (mRawX > entrustLoadBindView.touchLayout.width) {//触碰的是可移动控件
                                isEnableMoveX = true
                                //手指触碰到了可移动区域，就让父View不得拦截，因为要传给自己处理
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                isEnableMoveX = false
                                //手指触碰的不可滑动的区域，让父View处理
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        is OrderStatusAdapter -> {
                            if (mRawX > entrustBindView.checkLayout.width) {//触碰的是可移动控件
                                isEnableMoveX = true
                                //手指触碰到了可移动区域，就让父View不得拦截，因为要传给自己处理
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                isEnableMoveX = false
                                //手指触碰的不可滑动的区域，让父View处理
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        is TradeRecordAdapter -> {
                            if (mRawX > userTradeDetailBindView.touchLayout.width) {//触碰的是可移动控件
                                isEnableMoveX = true
                                //手指触碰到了可移动区域，就让父View不得拦截，因为要传给自己处理
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                isEnableMoveX = false
                                //手指触碰的不可滑动的区域，让父View处理
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                        is TradeOrderAdapter -> {
                            if (mRawX > stopProfitLossBindView.touchLayout.width) {//触碰的是可移动控件
                                isEnableMoveX = true
                                //手指触碰到了可移动区域，就让父View不得拦截，因为要传给自己处理
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                isEnableMoveX = false
                                //手指触碰的不可滑动的区域，让父View处理
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    //因为横向滑动有可能和下面的列表的垂直滑动产生冲突
                    if (isEnableMoveX) {
                        //只有横向位移超过30且大于纵向位移时才横向移动
                        val deltaX = (abs(event.x - mStartX)).toInt()
                        // Travel is measured from mStartX/mStartY, which onInterceptTouchEvent
                        // recorded during the same ACTION_DOWN dispatch.
                        val deltaY = (abs(event.y - mStartY)).toInt()

                        if (deltaX > 30 && deltaX > deltaY) {
                            if (mRawX - event.rawX > 30) {
                                //已经到达右边界时，允许父控件拦截触摸事件
                                if (mMoveOffsetX >= maxWidth - view.width) {
                                    // At either edge, dragging further that way lets the parent
                                    // intercept again; the offset below is still clamped.
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            } else if (event.rawX - mRawX > 30) {
                                //已经到达最左边时，允许父控件拦截触摸事件
                                if (mMoveOffsetX <= 0) {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                            // Example: mFixX 100, down at raw x 500 and the finger now at 380 give
                            // 500 - 380 + 100 = 220 before clamping.
                            hadMove = true
                            //当前的偏移量等于按下点减去当前x，再加上上次记录的偏移值
                            mMoveOffsetX = (mRawX - event.rawX + mFixX).toInt()
                            //不能小于0
                            if (mMoveOffsetX < 0) {
                                mMoveOffsetX = 0
                            }
                            //超出边界
                            if (mMoveOffsetX + view.width > maxWidth) {
                                // Upper bound is the column total minus the viewport width, the
                                // same limit as mMaxX but recomputed each move.
                                mMoveOffsetX = maxWidth - view.width
                            }

                            // During a drag only the header viewport and the row views move; the
                            // adapter learns the offset on ACTION_UP.
                            view.scrollTo(mMoveOffsetX, 0)

                            //移动列表中的各项
                            mMoveViewList?.forEachIndexed { index, v ->
                                v.scrollTo(mMoveOffsetX, 0)
                            }
                        }

                    }
                }
                MotionEvent.ACTION_UP -> {
                    //up时，赋予惯性速度计算
                    val slideTime = System.currentTimeMillis() - downTime
                    // A tap, or a touch that never passed the drag thresholds, stores nothing and
                    // starts no fling.
                    if (hadMove) {
                        //x轴滑动
                        mFlingX = mRawX - event.rawX

                        //在这里先校正一下数据，以防止下次的Action_DOWN事件将数据回到原点
                        mFixX = mMoveOffsetX
                        // Hands the final offset to the adapter through each type's own member, as
                        // the fling frames do.
                        mAdapter?.run {
                            when (this) {
                                is TradeGainLossAdapter -> this.scrollX = mFixX
                                is OrderDetailAdapter -> this.scrollX = mFixX
                                is OrderStatusAdapter -> this.scrollX = mFixX
                                is TradeRecordAdapter -> this.scrollOffset = mFixX
                                is TradeOrderAdapter -> this.setScrollX(mFixX)
                            }
                        }

                        // Example: 300 px in 200 ms gives 1.5 px/ms. slideTime spans the whole
                        // gesture from down, so a slow start lowers the rate.
                        mFlingRate = abs(mFlingX) / slideTime//计算滑动速度
                        if (mFlingRate > 0.5) {
                            //滑动速度大于0.5
                            mFlingS = 1f
                            // 1.5 px/ms gives a 1500 ms budget, that is, up to 149 frames.
                            mFlingTime = (mFlingRate * 1000).toLong()
                            scrollFling()
                        }
                    }
                }
            }
        } else {
            LogUtils.logE("-----error index of icons with layouts")
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops any queued fling frames so none run after the view leaves the window.
        weakHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Takes the gesture from the child rows once horizontal travel passes 30 px and exceeds
     * vertical travel. When the viewport is hidden it never intercepts. After a true result, later
     * events go to this view, whose dispatchTouchEvent keeps driving the drag.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val view = when (mAdapter) {
            is TradeGainLossAdapter -> bindView.layout10
            is OrderDetailAdapter -> entrustLoadBindView.scrollView
            is OrderStatusAdapter -> entrustBindView.scrollView
            is TradeRecordAdapter -> userTradeDetailBindView.scrollView
            is TradeOrderAdapter -> stopProfitLossBindView.bottomBar
            else -> bindView.layout10
        }
        if (view.isShown) {
            return when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A new touch ends any running fling.
                    weakHandler?.removeCallbacksAndMessages(null)
                    mStartX = ev.x.toInt()
                    mStartY = ev.y.toInt()
                    super.onInterceptTouchEvent(ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    val deltaX = (abs(ev.x - mStartX)).toInt()
                    val deltaY = (abs(ev.y - mStartY)).toInt()
                    deltaX > 30 && deltaX > deltaY
                }
                else -> super.onInterceptTouchEvent(ev)
            }
        }

        return false
    }

    /**
     * onSuccess and onFail both do nothing but clear isLoading.
     */
    fun onSuccess() {
        isLoading = false
    }

    fun onFail() {
        isLoading = false
    }

    /**
     * For the five supported types it attaches the adapter, with a vertical LinearLayoutManager,
     * to the recycler view of the matching header. It also takes the adapter's list of row views
     * to scroll and registers a global-layout listener built from the layout manager, the adapter
     * and this view. Reading the binding inflates that header. Adapters of other types are only
     * stored.
     */
    fun setAdapter(adapter: Any) {
        mAdapter = adapter
        when (adapter) {
            is TradeGainLossAdapter -> {
                val layoutManager = LinearLayoutManager(context)
                bindView.recyclerView.layoutManager = layoutManager
                bindView.recyclerView.adapter = adapter
                //获取需要滑动的View
                mMoveViewList = adapter.itemViews

                bindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(PositionRvSetAdapterClosure1x1(layoutManager, adapter, this))
            }
            is OrderStatusAdapter -> {
                val layoutManager = LinearLayoutManager(context)
                entrustBindView.recyclerView.layoutManager = layoutManager
                entrustBindView.recyclerView.adapter = adapter
                //获取需要滑动的View
                mMoveViewList = adapter.itemViews

                entrustBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(PositionRvSetAdapterClosure1x2(layoutManager, adapter, this))
            }
            is OrderDetailAdapter -> {
                val layoutManager = LinearLayoutManager(context)
                entrustLoadBindView.recyclerView.layoutManager = layoutManager
                entrustLoadBindView.recyclerView.adapter = adapter
                //获取需要滑动的View
                mMoveViewList = adapter.itemViews

                entrustLoadBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(PositionRvSetAdapterClosure1x3(layoutManager, adapter, this))
            }
            is TradeRecordAdapter -> {
                val layoutManager = LinearLayoutManager(context)
                userTradeDetailBindView.recyclerView.layoutManager = layoutManager
                userTradeDetailBindView.recyclerView.adapter = adapter
                mMoveViewList = adapter.boundViews

                userTradeDetailBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(PositionRvSetAdapterClosure1x4(layoutManager, adapter, this))
            }
            is TradeOrderAdapter -> {
                val layoutManager = LinearLayoutManager(context)
                stopProfitLossBindView.recyclerView.layoutManager = layoutManager
                stopProfitLossBindView.recyclerView.adapter = adapter
                mMoveViewList = adapter.getScrolledViews()

                stopProfitLossBindView.recyclerView.viewTreeObserver.addOnGlobalLayoutListener(PositionRvSetAdapterClosure1x5(layoutManager, adapter, this))
            }
        }

    }

    fun setOnClickListenerRv(onClickListenerRv: OnClickListenerRv?) {
        this.mOnClickListenerRv = onClickListenerRv
    }

    /**
     * Writes the title and value into the trade detail header, inflating it on the first call.
     */
    fun setText(title: String, value: String) {
        userTradeDetailBindView.run {
            titleText.text = title
            valueText.text = value
        }
    }

    fun setStopProfitLossText(text: String) {
        stopProfitLossBindView.loadingText.text = text
    }

    /**
     * Expects a View visibility constant such as View.GONE for layout4 of the stop profit/loss
     * header.
     */
    fun setStopProfitLossVisibility(visibility: Int) {
        stopProfitLossBindView.layout4.visibility = visibility
    }

    fun isEmpty(check: Int) {
    }

    /**
     * Callback for a click on a row, with the row position, and for a refresh request;
     * setOnClickListenerRv stores it.
     */
    interface OnClickListenerRv {
        fun onClick(view: View, position: Int)

        fun onRefresh()
    }

}
