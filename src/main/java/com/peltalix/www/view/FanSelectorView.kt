/*
 * Draws a circular selector: a ring of equal sectors built from a list of ArcBean, each labelled
 * with text or an icon, around a dark center disc that shows a title. setData replaces the list
 * and starts a 500 ms animator that sweeps currentAngle from 0 to 360, so the sectors grow into a
 * full ring because onDraw divides currentAngle by the segment count. Touches go through a
 * GestureDetector: onDown records the touch angle, onScroll adds each wrapped angle change to
 * rotationAngle, onFling starts a decelerating animator, and onSingleTapUp maps a tap to the
 * center or to a sector. Each onDraw rebuilds mRegionList in unrotated, center-relative
 * coordinates, and inAreaPos undoes rotationAngle before testing those regions, so tap detection
 * relies on a draw having run after the latest setData.
 */
package com.peltalix.www.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator

import com.peltalix.www.R
import com.peltalix.www.bean.ArcBean
import com.peltalix.www.utils.CommonUtils
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class FanSelectorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs, -1), GestureDetector.OnGestureListener {

    /**
     * Order here sets the sector index: sector i is drawn at i times the sweep, matches
     * mRegionList[i], and is the index passed to onWheelClick.
     */
    private val segments by lazy { mutableListOf<ArcBean>() }
    private lateinit var mSelectPaint: Paint
    private lateinit var mTextPaint: Paint
    private lateinit var mIconPaint: Paint
    private lateinit var mArcPaint: Paint
    private lateinit var mSelectedArcPaint: Paint
    private var mArcRect = RectF()
    private var mRectOut = RectF()
    private var mRectIn = RectF()
    private var mCenterRadius = 0f
    private var mArcRadius = 0f
    /**
     * Degrees taken off each sector's sweep, which leaves a 0.5 degree gap before the next sector
     * starts.
     */
    private var mDividerAngel = 0.5f
    private var mWRadius = 0f
    /**
     * Sweep per sector, recomputed on every draw; for example 4 segments at a currentAngle of 360
     * give 90 degrees each.
     */
    private var mChangeAngel = 0f
    /**
     * Cleared and refilled on every onDraw in the same order as segments, in the translated but
     * unrotated coordinate system whose origin is the view center.
     */
    private var mRegionList = mutableListOf<Region>()
    private var mCenterStr = ""

    // 手势管理器
    private val gestureDetector = GestureDetector(context, this)

    private var currentAngle = 0f // 当前显示角度
    /**
     * Kept inside (-360, 360) by the % 360 in onScroll and the fling animator, and applied to the
     * whole canvas in onDraw.
     */
    private var rotationAngle = 0f // 当前旋转角度
    private var initialAngle = 0f // 初始触摸角度（用于计算 scroll 增量）

    private var loadAnimator: ValueAnimator? = null
    private var mRotationAnimator: ValueAnimator? = null

    // 圆心环画笔
    private val mCenterCircleRingPaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#80DDDDDD")
        }
    }
    private val mCenterCirclePaint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#B3000000")
        }
    }

    var onWheelClickListener: OnWheelClickListener? = null
    private var mRingWidth: Float = 8f

    var title: String
        get() = mCenterStr
        set(value) {
            mCenterStr = value
            invalidate()
        }


    init {
        initView()
    }

    /**
     * Cancelling stops the update listeners from calling invalidate on a view that is no longer
     * attached.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadAnimator?.let {
            it.cancel()
            loadAnimator = null
        }
        mRotationAnimator?.let {
            it.cancel()
            mRotationAnimator = null
        }
    }

    /**
     * Only the width spec decides the size: an EXACTLY width is used for both sides, otherwise
     * 165dp, and the height spec is ignored. With d = 330 this gives mWRadius 165, mCenterRadius
     * 110 (d / 3) and mArcRadius 142.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        var d = MeasureSpec.getSize(widthMeasureSpec)
        if (modeWidth != MeasureSpec.EXACTLY) {
            d = CommonUtils.dpToPx(165f)
        }
        mWRadius = d / 2f
        // 计算圆心半径
        mCenterRadius = (d / 2f * 2) / 3f
        // 文字的半径
        mArcRadius = (d / 2f) * 142f / 165f
        // 弧形区域的半径
        mRectOut[-mWRadius, -mWRadius, mWRadius] = mWRadius
        // With d = 330 this spans ±220, wider than the view; getArcPath only reads its center,
        // which is the origin.
        mRectIn[-mCenterRadius * 2, -mCenterRadius * 2, mCenterRadius * 2] = mCenterRadius * 2
        mArcRect[-mArcRadius, -mArcRadius, mArcRadius] = mArcRadius
        setMeasuredDimension(d, d)
    }

    /**
     * 绘制轮盘
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // 平移坐标系
        canvas.translate(mWRadius, mWRadius)
        // The translate comes first, but with no segments nothing is drawn at all, not even the
        // center disc.
        if (segments.isEmpty()) return

        // Sector paths are built unrotated and the canvas turns them; labels and the center text
        // counter-rotate so they stay upright.
        canvas.rotate(rotationAngle) // 应用旋转

        // 计算每个扇形的角度
        mChangeAngel = currentAngle / segments.size

        mRegionList.clear()
        segments.indices.forEach { i ->
            val startAngle = i * mChangeAngel
            // Angles follow the canvas convention, clockwise from the +x axis. With 3 segments
            // halfway through the load animation (currentAngle 180) each sweep is 60 and the ring
            // covers only half the circle.
            val path = getArcPath(mRectIn, mArcRect, startAngle, mChangeAngel - mDividerAngel)
            val paintToUse = if (segments[i].isSelected) mSelectedArcPaint else mArcPaint
            canvas.drawPath(path, paintToUse)

            // 绘制文字和图标
            mIconPaint.color = Color.WHITE

            // A blank title makes the sector show its icon instead of text.
            if (segments[i].title.isNotBlank()) {
                drawTextRotation(
                    canvas,
                    startAngle + mChangeAngel / 2,
                    parseName(segments[i].title, context),
                    mTextPaint,
                    mArcRadius
                )

            } else {
                drawIconRotation(
                    canvas,
                    startAngle + mChangeAngel / 2,
                    segments[i].iconResId,
                    mIconPaint,
                    mArcRadius
                )

            }


            // The region comes from the same path that was drawn, so region index and segment
            // index stay aligned.
            mRegionList.add(getRegion(path))
        }

        // Drawn last so the center disc covers the inner ends of the sectors.
        drawCenterCircleAndText(canvas)
    }

    /**
     * The disc radius r is two thirds of mCenterRadius; the ring circle drawn first is larger by
     * half of the T5 dimension, so only that band of it shows around the disc. The text color and
     * size are set here on the shared mTextPaint; drawTextRotation sets its own size before each
     * use.
     */
    private fun drawCenterCircleAndText(canvas: Canvas) {
        // 绘制中心文本
        mTextPaint.color = Color.WHITE
        mTextPaint.textSize = 40f
        val scroll = mTextPaint.fontMetrics
        val distance = scroll.bottom - scroll.top

        // A baseline of half the font height minus bottom centers the text vertically on y = 0;
        // textAlign CENTER from initView centers it horizontally.
        val baseLine = distance / 2 - scroll.bottom
        val drawable = context.resources.getDimension(R.dimen.T5)
        mRingWidth = drawable
        val r = mCenterRadius * 2f / 3f

        canvas.drawCircle(0f, 0f, ((drawable / 2) + r), mCenterCircleRingPaint)
        canvas.drawCircle(0f, 0f, r, mCenterCirclePaint)

        // 绘制文字
        val count = canvas.save()
        // Undoes the wheel rotation for the title only, so it reads upright whatever the wheel
        // angle.
        canvas.rotate(-rotationAngle, 0f, 0f)
        try {
            canvas.drawText(mCenterStr, 0f, baseLine, mTextPaint)
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * 绘制图标
     */
    private fun drawIconRotation(
        canvas: Canvas,
        angle: Float,
        iconResId: Int,
        paint: Paint,
        mArcRadius: Float
    ) {
        // The icon edge is the J0 dimension cut to an int; the resource is decoded and scaled on
        // every draw of each icon sector.
        val iconSizeDp = context.resources.getDimension(R.dimen.J0)
        val iconRadius = iconSizeDp.toInt()
        val option = BitmapFactory.decodeResource(this.resources, iconResId)
        val bitmap = Bitmap.createScaledBitmap(option, iconRadius, iconRadius, true)
        val radians = cos(Math.toRadians(angle.toDouble())).toFloat()
        // The icon center sits on the sector bisector at mArcRadius minus 1.5 icon sizes from the
        // origin.
        val rectPosition = radians * (mArcRadius - iconRadius * 1.5f)
        val rectLeft = rectPosition
        val top = sin(Math.toRadians(angle.toDouble())).toFloat() * (mArcRadius - iconRadius * 1.5f)

        val checkRotation = canvas.save()
        // Rotating about the icon's own center keeps it upright at its place on the wheel.
        canvas.rotate(-rotationAngle, rectLeft, top)
        try {
            canvas.drawBitmap(
                bitmap, rectLeft - bitmap.width / 2, top - bitmap.height / 2, paint
            )
        } finally {
            canvas.restoreToCount(checkRotation)
        }
    }

    /**
     * 绘制文字
     */
    private fun drawTextRotation(
        canvas: Canvas,
        currentAngle: Float,
        title: String,
        paint: Paint,
        mArcRadius: Float
    ) {
        paint.textSize = context.resources.getDimension(R.dimen.Q)
        var string = title
        // Two-character titles get four spaces per side and three-character titles two, which
        // lengthens the measured width and so moves the label outward.
        when (title.length) {
            2 -> string = "    $title    "
            3 -> string = "  $title  "
        }
        val distance = paint.fontMetrics

        val baseline = (distance.bottom - distance.top) / 2 - distance.bottom
        val strLength = paint.measureText(string)
        // The label center ends up at radius mArcRadius - mWRadius + mCenterRadius + strLength /
        // 2; with d = 330 and a 60 px string that is 142 - (165 - 110 - 30) = 117.
        val startPointX =
            (mWRadius - mCenterRadius - strLength / 2).toFloat() // 文字位置相对弧半径的偏移
        val radian = Math.toRadians(currentAngle.toDouble()).toFloat()
        val x = cos(radian) * (mArcRadius - startPointX)
        val y = sin(radian) * (mArcRadius - startPointX)
        val checkRotation = canvas.save()
        canvas.rotate(-rotationAngle, x, y)
        try {
            canvas.drawText(string, x, baseline + y, paint)
        } finally {
            canvas.restoreToCount(checkRotation)
        }
    }

    /**
     * Builds an annular sector: a wedge from the origin to mArcRadius over the given sweep, minus
     * a disc of radius two thirds of mCenterRadius, the same radius as the drawn center disc.
     */
    private fun getArcPath(
        rectF: RectF, arcRect: RectF, startAngle: Float, changeAngel: Float
    ): Path {
        // 移动到中心
        val ovalPath = Path()
        ovalPath.moveTo(rectF.centerX(), rectF.centerY())
        ovalPath.addCircle(
            rectF.centerX(), rectF.centerY(), (mCenterRadius * 2) / 3, Path.Direction.CW
        )

        val path = Path()
        path.moveTo(arcRect.centerX(), arcRect.centerY())
        path.arcTo(arcRect, startAngle, changeAngel)

        val op = Path()
        op.op(path, ovalPath, Path.Op.DIFFERENCE)

        return op
    }


    /**
     * 获取原始坐标
     */
    private fun getOriginalClickCoordinates(clickX: Float, clickY: Float): PointF {
        // 计算View的中心点
        val centerX = width / 2.0f
        val centerY = height / 2.0f

        // 将点击坐标转换为相对于中心点的坐标
        val relativeX = clickX - centerX
        val relativeY = clickY - centerY

        // 计算原始坐标（应用旋转变换）
        val radians = Math.toRadians(rotationAngle.toDouble()).toFloat()
        val originalRelativeX = cos(radians) * relativeX + sin(radians) * relativeY
        val originalRelativeY = -sin(radians) * relativeX + cos(radians) * relativeY

        // 将相对坐标转换回原始坐标
        val originalX = originalRelativeX + centerX
        val originalY = originalRelativeY + centerY

        return PointF(originalX, originalY)
    }

    /**
     * The bounding box is cut to ints and used as the clip, so the region keeps the path's shape
     * at whole-pixel precision.
     */
    private fun getRegion(path: Path): Region {
        val region = Region()
        val rectF = RectF()
        path.computeBounds(rectF, true)
        region.setPath(
            path, Region(
                rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(), rectF.bottom.toInt()
            )
        )
        return region
    }

    // GestureDetector.OnGestureListener 实现
    override fun onDown(e: MotionEvent): Boolean {
        // Returning true is what makes the detector go on to deliver scroll, fling and tap
        // callbacks.
        initialAngle = getTouchAngle(e)
        return true
    }

    override fun onShowPress(e: MotionEvent) {
        // 暂时不需要实现
    }

    /**
     * The center test runs first; a tap that hits no sector region is also reported as a center
     * click.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // 判断点击位置
        if (isInCenter(e)) {
            // 点击中心区域
            onWheelClickListener?.onCenterClick()
        } else {
            // 点击轮盘区域
            val pos = inAreaPos(e)
            if (pos != -1) {
                onWheelClickListener?.onWheelClick(pos, segments[pos])
            } else {
                println("点击没有命中任何区域")
                onWheelClickListener?.onCenterClick()

            }
        }
        return true
    }

    /**
     * 是否在中心圆的范围内
     */
    private fun isInCenter(event: MotionEvent): Boolean {
        val x = event.x // 获取触摸点的X坐标
        val y = event.y // 获取触摸点的Y坐标

        // 检查触摸点是否在中心圆的范围内
        val centerX = mWRadius
        val centerY = mWRadius
        // 中心圆的半径应该与之前绘制中心圆时使用的半径一致
        val centerCircleRadius = (mCenterRadius * 2) / 3
        return x >= centerX - centerCircleRadius && x <= centerX + centerCircleRadius && y >= centerY - centerCircleRadius && y <= centerY + centerCircleRadius
    }

    /**
     * Uses mWRadius as the center on both axes; since y grows downward, a touch straight below
     * center returns 90 and one straight above returns 270.
     */
    private fun getTouchAngle(event: MotionEvent): Float {
        val dy = event.y - mWRadius
        val dx = event.x - mWRadius
        val angle = Math.toDegrees(atan2(dy.toDouble(), dx.toDouble()))
        return ((angle + 360) % 360).toFloat() // 转换为0-360度范围
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        if (e1 != null) {
            val currentAngle = getTouchAngle(e2)
            var angleChange = currentAngle - initialAngle
            // 处理角度范围（-180到180）
            angleChange = (angleChange + 360) % 360
            angleChange = if (angleChange > 180) angleChange - 360 else angleChange
            // 平滑旋转
            this.rotationAngle = (this.rotationAngle + angleChange) % 360
            // Moving the reference to the latest angle makes each scroll step add only its own
            // increment.
            initialAngle = currentAngle
            invalidate()
        }
        return true
    }

    override fun onLongPress(e: MotionEvent) {
        // 暂时不需要实现
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (e1 != null) {
            // Only the gesture's start and end angles choose the direction; the speed comes from
            // the pixel velocities.
            val startAngle = getTouchAngle(e1)
            val endAngle = getTouchAngle(e2)

            // 计算顺时针旋转的角度差
            var clockwiseDelta = endAngle - startAngle
            // 确保结果在0-360范围内
            clockwiseDelta = (clockwiseDelta + 360) % 360

            // 如果顺时针角度大于180度，则逆时针旋转更合理
            val finalDirection = if (clockwiseDelta > 180) -1f else 1f
            // For example a start of 10 and an end of 300 give a clockwise delta of 290, so the
            // direction is -1.
            startInertiaAnimation(velocityX, velocityY, finalDirection)
        }
        return true
    }

    /**
     * Creates the lateinit paints; it runs from init, so they exist before the first onDraw.
     */
    private fun initView() {
        mSelectPaint = Paint().apply {
            isAntiAlias = true
        }
        mSelectPaint.style = Paint.Style.FILL
        mSelectPaint.color = Color.parseColor("#666666")

        // 绘制文字
        mTextPaint = Paint().apply {
            isAntiAlias = true
        }
        mTextPaint.color = Color.WHITE
        mTextPaint.textAlign = Paint.Align.CENTER

        mIconPaint = Paint().apply {
            isAntiAlias = true
        }
        mIconPaint.color = Color.WHITE
        mIconPaint.textAlign = Paint.Align.CENTER

        // 绘制封闭的扇形
        mArcPaint = Paint().apply {
            isAntiAlias = true
        }
        mArcPaint.color = Color.parseColor("#E63E3E3E")

        mSelectedArcPaint = Paint().apply {
            isAntiAlias = true
        }
        mSelectedArcPaint.style = Paint.Style.FILL
        mSelectedArcPaint.color = Color.parseColor("#BFE96300")
    }

    /**
     * The center-relative point is cut to ints to match Region.contains, and both center
     * coordinates come from width, since onMeasure makes the view square.
     */
    private fun inAreaPos(event: MotionEvent): Int {
        // 首先计算原始的点击坐标
        val originalCoordinates = getOriginalClickCoordinates(
            event.x, event.y
        )

        // 将原始坐标转换为相对于View中心的坐标
        val centerX = width / 2.0f
        val centerY = width / 2.0f
        val relativeX = (originalCoordinates.x - centerX).toInt()
        val relativeY = (originalCoordinates.y - centerY).toInt()

        // 遍历所有区域，检查是否包含原始坐标
        for (i in 0 until mRegionList.size) {
            if (mRegionList[i].contains(relativeX, relativeY)) {
                // Region查找的是在自然的坐标轴中哪个弧形里，需要 把当前旋转角度给到自然的坐标
                return i
            }
        }
        return -1
    }

    /**
     * Copies the caller's items into the view's own list, then replays the load sweep from 0.
     */
    fun setData(segments: MutableList<ArcBean>) {
        this.segments.clear()
        this.segments.addAll(segments)
        invalidate()
        startAnimation()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            return gestureDetector.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    /**
     * Velocity is in pixels per second; dividing by 600 gives the starting step, and its integer
     * part times 100 sets the duration. A 3000 px/s fling gives 5 and 500 ms; anything under 600
     * px/s gives a 0 ms duration.
     */
    private fun startInertiaAnimation(velocityX: Float, velocityY: Float, direction: Float) {
        // 计算初始角速度
        val velocity = sqrt(velocityX * velocityX + velocityY * velocityY)
        val initialAngularVelocity = direction * (velocity / 600f) // 调整比例

        // 创建减速动画
        val duration = (abs(initialAngularVelocity.toInt()) * 100).toLong() // 根据速度动态调整时长
        mRotationAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()

            // Each frame adds the step times duration in seconds times (1 - fraction) twice; the
            // added amount does not depend on time elapsed, so the total turn depends on how many
            // update frames run.
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // 计算当前角速度
                val currentAngularVelocity = initialAngularVelocity * (1 - fraction)

                // 更新旋转角度
                rotationAngle =
                    (rotationAngle + currentAngularVelocity * (duration / 1000f) * (1 - fraction)) % 360
                invalidate()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    rotationAngle %= 360 // 角度对 360 取模

                    invalidate()
                }
            })

            start()
        }
    }

    /**
     * Four fixed keys map to string resources; any other title is shown as given.
     */
    private fun parseName(name: String, context: Context): String {
        return when (name) {
            "EYE_SMART" -> CommonUtils.getString(context, com.peltalix.www.R.string.V7)
            "EYE1" -> CommonUtils.getString(context, com.peltalix.www.R.string.S7)
            "EYE2" -> CommonUtils.getString(context, com.peltalix.www.R.string.T7)
            "EYE_ENERGY" -> CommonUtils.getString(context, com.peltalix.www.R.string.U7)
            else -> {
                name
            }
        }
    }

    /**
     * Drives currentAngle from 0 to 360 over 500 ms with the default interpolator, redrawing on
     * each frame.
     */
    private fun startAnimation() {
        // 创建属性动画
        loadAnimator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 500
            addUpdateListener {
                currentAngle = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    /**
     * 回调监听
     */
    interface OnWheelClickListener {

        /**
         * Called for taps inside the center square and for taps that hit no sector.
         */
        fun onCenterClick()
        /**
         * Receives the sector index in segments order and the matching bean.
         */
        fun onWheelClick(wheelNum: Int, arcBean: ArcBean)
    }

}
