/*
 * Gathers app-wide helpers in one singleton object. It covers resource lookups that fall back to 0
 * or an empty string when the context is null, Glide image loads that differ only in cache, crop,
 * placeholder and corner settings, and BigDecimal arithmetic on price strings and doubles. It also
 * holds DecimalFormat number formatting pinned to English symbols, price-band tick-size tables,
 * version comparison and the field-name arrays for market-data records. The only state is seven
 * lazily built field-name arrays. Many public functions are aliases that forward to one
 * implementation, so behaviour changes belong in the target method.
 */
package com.peltalix.www.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.peltalix.www.R
import com.peltalix.www.app.MyApplication
import com.peltalix.www.app.getKlinePeriods
import com.peltalix.www.bean.KlinePeriodBean
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import skin.support.content.res.SkinCompatResources

object CommonUtils {

    /**
     * Each array is built on first access by its create function and then cached by Kotlin's lazy,
     * which synchronizes that first build by default; every later get returns the same array
     * instance, so a caller that writes into it changes what all other callers see.
     */
    private val latestFields = lazy { createLatestFields() }
    private val latestVwapFields = lazy { createLatestVwapFields() }
    private val tradeFields = lazy { createTradeFields() }
    private val biddingFields = lazy { createBiddingFields() }
    private val depth10Fields = lazy { createDepth10Fields() }
    private val biddingFieldsDepth5 = lazy { createBiddingFieldsDepth5() }
    private val depth1Fields = lazy { createDepth1Fields() }

    /**
     * Read from the application's resources on every access rather than cached, so it reflects the
     * current display metrics, including width after a rotation.
     */
    val screenWidth: Int get() {
        return MyApplication.Companion.getInstance().getResources().displayMetrics.widthPixels
    }


    /**
     * Forwards both arguments unchanged to SocketCleaner.showToast; what the flag controls is
     * decided there.
     */
    fun showToastWithFlag(msg: String?, flag: Boolean) {
        SocketCleaner.showToast(msg, flag)
    }

    @JvmStatic
    fun pxToDp(pxValue: Float): Float {
        val scale = Resources.getSystem().displayMetrics.density
        return (pxValue / scale + 0.5f)
    }

    @JvmStatic
    fun dpToPx(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun showToast(msg: String?) {
        SocketCleaner.showToast(msg)
    }

    /**
     * A null context yields 0, which as an Android colour int is fully transparent, so a missing
     * context shows nothing rather than throwing.
     */
    @JvmStatic
    fun getColorCompat(context: Context?, @ColorRes colorId: Int): Int {
        return context?.getColor(colorId) ?: 0
    }

    /** <P>同 [getColorCompat]（调用处的另几种叫法）</P> */
    fun getColor(context: Context?, @ColorRes colorId: Int): Int = getColorCompat(context, colorId)

    fun getColorById(context: Context?, @ColorRes colorId: Int): Int = getColorCompat(context, colorId)

    fun getColorRes(context: Context?, @ColorRes colorId: Int): Int = getColorCompat(context, colorId)

    /** <P>尺寸资源（px）</P> */
    fun getDimens(context: Context?, @DimenRes resId: Int): Float = context?.resources?.getDimension(resId) ?: 0f

    /**
     * A null context, or a context whose resources are null, yields an empty string instead of
     * throwing.
     */
    @JvmStatic
    fun getString(context: Context?, @StringRes resId: Int): String {
        return context?.resources?.getString(resId) ?: ""
    }

    /** <P>同 [getString]（调用处的另几种叫法）</P> */
    fun getStringRes(context: Context?, @StringRes resId: Int): String = getString(context, resId)

    fun getResString(context: Context?, @StringRes resId: Int): String = getString(context, resId)

    fun getResourceText(context: Context?, @StringRes resId: Int): String = getString(context, resId)

    fun getStringCompat(context: Context?, @StringRes resId: Int): String = getString(context, resId)

    fun loadString(context: Context?, @StringRes resId: Int): String = getString(context, resId)


    fun isNumericLike(str: String?): Boolean {
        val pattern: Pattern = Pattern.compile("^[-+]?[.\\d]*$")
        return if (str != null) pattern.matcher(str).matches() else false
    }

    /**
     * 去除首尾空白后判断文本是否为空
     */
    fun isTextBlank(view: TextView): Boolean {
        // Characters at or below the space code point are stripped from both ends before the
        // emptiness check, so a view holding only spaces, tabs or newlines counts as blank.
        return TextUtils.isEmpty(view.text.toString().trim { it <= ' ' })
    }

    /**
     * A null list and an empty list both give "". Items are joined with a bare comma and no
     * spaces, so ["a","b"] becomes "a,b", and an item that itself contains a comma is not escaped.
     */
    fun joinWithComma(list: List<String>?): String {
        if (list == null) return ""
        val sb = StringBuilder()
        for ((index, str) in list.withIndex()) {
            if (index != 0) sb.append(",")
            sb.append(str)
        }
        return sb.toString()
    }

    /**
     * Because the pattern uses *, an empty string matches and returns true; only null returns
     * false. Signs and decimal points make it false.
     */
    fun isDigitsOnly(str: String?): Boolean {
        val pattern: Pattern = Pattern.compile("[0-9]*")
        val isNum: Matcher? = if (str != null) pattern.matcher(str) else null
        return isNum?.matches() ?: false
    }


    /**
     * Both strings are parsed as exact decimals, so non-numeric text throws NumberFormatException.
     * The exact product goes to a double and is then rounded to four places HALF_UP by round4:
     * "1.23456" × "2" = 2.46912 becomes 2.4691.
     */
    fun multiplyStrings(a: String?, b: String?): Double {
        val aa = java.math.BigDecimal(a)
        val bb = java.math.BigDecimal(b)
        val result = aa.multiply(bb)
        return round4(result.toDouble())
    }

    /**
     * Adds exactly and rounds to an integer with HALF_UP, which rounds halves away from zero:
     * "1.5" + "1" = 2.5 gives "3", and "-1.5" + "-1" gives "-3".
     */
    fun addRounded(a: String?, b: String?): String {
        val aa = java.math.BigDecimal(a)
        val bb = java.math.BigDecimal(b)
        val result = aa.add(bb)
        return result.setScale(0, RoundingMode.HALF_UP).toString()
    }

    /**
     * The step is turned into text before it becomes a BigDecimal, so 0.01 adds exactly 0.01
     * rather than the longer binary value of the double; the result keeps the larger scale of the
     * two inputs, e.g. "10.5" + 0.01 = "10.51".
     */
    fun addPrice(price: String?, step: Double): String {
        val aa = java.math.BigDecimal(price)
        val bb = java.math.BigDecimal(step.toString())
        return aa.add(bb).toString()
    }

    fun subtractPrice(price: String?, step: Double): String {
        val aa = java.math.BigDecimal(price)
        val bb = java.math.BigDecimal(step.toString())
        return aa.subtract(bb).toString()
    }

    /**
     * divideAndRemainder returns [quotient, remainder], and index 1 is the remainder, which takes
     * the sign of the dividend: "7.5" and "2" give 1.5, "-7.5" and "2" give -1.5. A zero divisor
     * throws ArithmeticException.
     */
    fun remainderOf(a: String?, b: String?): Double {
        val aa = java.math.BigDecimal(a)
        val bb = java.math.BigDecimal(b)
        val result = aa.divideAndRemainder(bb)
        return result[1].toDouble()
    }

    /**
     * Going through v.toString() makes the BigDecimal start from the double's shortest decimal
     * text, e.g. "2.46912", instead of its full binary expansion, so HALF_UP acts on the digits a
     * user would see.
     */
    private fun round4(v: Double): Double {
        return BigDecimal(v.toString()).setScale(4, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Builds a compact label from the period's number plus a unit suffix chosen by type: 2 gives
     * "m", 3 gives "h", 4 to 6 take localized resource strings, and any other type, including a
     * null period, gives "s". So period 15 with type 2 becomes "15m", and a null period becomes
     * just "s". findPeriodByLabel relies on this exact output.
     */
    fun getPeriodUnit(context: Context, period: KlinePeriodBean?): String {
        val label = period?.let { it.getPeriod().toString() } ?: ""
        val unit = when (period?.type) {
            2 -> "m"
            3 -> "h"
            4 -> context.getString(R.string.I0)
            5 -> context.getString(R.string.b8)
            6 -> context.getString(R.string.W3)
            else -> "s"
        }
        return label + unit
    }

    fun getFormattedString(
        context: Context?,
        @StringRes resId: Int,
        vararg formatArgs: Any?
    ): String {
        return context?.resources?.getString(resId, *formatArgs) ?: ""
    }

    /**
     * 根据周期标签（如 "1m"、"1h"）查找匹配的 KlinePeriodBean
     */
    fun findPeriodByLabel(context: Context, unit: String?): KlinePeriodBean? {
        // Null or blank input returns null without scanning. Otherwise each period from
        // getKlinePeriods is rendered with getPeriodUnit and compared with the input, and the
        // first exact match wins. A null list, or no match such as "15M" against "15m", returns
        // null.
        if (unit.isNullOrBlank()) return null
        val list = getKlinePeriods()
        list?.forEach { p ->
            if (getPeriodUnit(context, p) == unit) return p
        }
        return null
    }

    /**
     * Same number-plus-unit construction as getPeriodUnit, but every unit, including minutes,
     * hours and the fallback, comes from string resources. Its output therefore changes with the
     * app language and cannot be fed to findPeriodByLabel.
     */
    fun getPeriodLabel(context: Context, period: KlinePeriodBean?): String {
        val label = period?.let { it.getPeriod().toString() } ?: ""
        val unit = when (period?.type) {
            2 -> context.getString(R.string.K3)
            3 -> context.getString(R.string.o2)
            4 -> context.getString(R.string.I0)
            5 -> context.getString(R.string.b8)
            6 -> context.getString(R.string.W3)
            else -> context.getString(R.string.j6)
        }
        return label + unit
    }


    /**
     * 将 mm 转换为 px（像素）
     */
    fun spToPx(context: Context, sp: Float): Int {
        val displayMetrics = context.resources.displayMetrics
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_MM,
            sp,
            displayMetrics
        ).toInt()
    }


    /**
     * 输入内容不能是空格
     */

    fun addSpaceFilter(editText: EditText) {
        // Assigning a new one-element array replaces every filter the EditText already had, so a
        // length limit or other filter set earlier is dropped; add such filters after this call if
        // they are needed.
        editText.filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            filterSpaces(
                source,
                start,
                end,
                dest,
                dstart,
                dend
            )
        })
    }

    /**
     * Follows the InputFilter contract: returning null keeps the proposed text and returning ""
     * discards it. Only source, the text being inserted, is examined.
     */
    private fun filterSpaces(
        source: CharSequence,
        start: Int,
        end: Int,
        spanned: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Rejects an insertion only when it is exactly one space character. Pasting "  " or " a"
        // is accepted as-is, and spaces already in the field are left alone.
        if (" ".contentEquals(source)) {
            return ""
        }
        return null
    }

    /**
     * 设置加载图片（支持传入需要展示的图片路径）
     */
    fun loadImage(iv: ImageView?, url: String?) {
        // A null or empty URL sets the default drawable immediately, without Glide. Otherwise
        // Glide loads the URL, caching the decoded result on disk (RESOURCE), allowing memory
        // caching and skipping the fade-in, and falls back to the same drawable on error. A null
        // ImageView does nothing in either branch.
        if (TextUtils.isEmpty(url)) {
            iv?.setImageResource(R.drawable.c3)
        } else {
            iv?.let {
                Glide.with(it)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.c3)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .into(it)
            }
        }

    }

    /** <P>同 [loadImage]：按文件路径加载</P> */
    fun loadImagePath(iv: ImageView?, path: String?) = loadImage(iv, path)

    /**
     * 加载图片 可以圆角
     */
    fun loadImageRounded(iv: ImageView?, url: String?, radius: Int) {
        // The radius is handed to RoundCornerTransform through bitmapTransform, and the same
        // drawable serves as placeholder and error image. iv!! means a null view throws
        // NullPointerException here rather than being skipped.
        val requestOptions = RequestOptions.bitmapTransform(RoundCornerTransform(radius))
        Glide.with(iv!!)
            .load(url)
            .error(R.drawable.j3)
            .placeholder(R.drawable.j3)
            .apply(requestOptions)
            .into(iv)
    }

    /**
     * 设置裁剪 对应的圆角
     */
    fun loadCircleImage(iv: ImageView?, url: String?, circleCrop: CircleCrop?) {
        // Nothing happens for a null view. For a non-null view, circleCrop!! throws if no
        // CircleCrop was passed.
        iv?.let {
            Glide.with(it)
                .load(url)
                .apply(RequestOptions.bitmapTransform(circleCrop!!))
                .into(it)
        }
    }

    /**
     * 加载图片
     */
    fun loadUri(imageView: ImageView?, uri: Uri?) {
        // Mirrors loadImage for a Uri: a null Uri shows the default drawable directly, and a
        // non-null one goes through Glide with the same cache, error and animation settings.
        if (imageView == null) return
        if (uri != null) {
            Glide.with(imageView)
                .load(uri)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.c3)
                .skipMemoryCache(false)
                .dontAnimate()
                .into(imageView)
        } else {
            imageView.setImageResource(R.drawable.c3)
        }
    }

    /** <P>同 [loadUri]</P> */
    fun loadImageUri(imageView: ImageView?, uri: Uri?) = loadUri(imageView, uri)

    /**
     * 加载图片 可以圆角
     */
    fun loadUriRounded(iv: ImageView?, uri: Uri?, radius: Int) {
        // Same rounded-corner request as loadImageRounded but with a Uri; a null view throws at
        // iv!!.
        val requestOptions = RequestOptions.bitmapTransform(RoundCornerTransform(radius))
        Glide.with(iv!!)
            .load(uri)
            .error(R.drawable.j3)
            .placeholder(R.drawable.j3)
            .apply(requestOptions)
            .into(iv)
    }

    /**
     * Loads a drawable resource through Glide so the rounded-corner transform can be applied. Disk
     * caching is turned off (NONE), so the transformed result is not written to disk.
     */
    fun loadResourceImage(view: ImageView?, @DrawableRes resId: Int, radius: Int) {
        view?.let {
            val options = RequestOptions.bitmapTransform(RoundCornerTransform(radius))
            Glide.with(it)
                .load(resId)
                .skipMemoryCache(false)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(it)
        }
    }

    /**
     * 加载 Drawable
     */
    fun loadDrawable(imageView: ImageView?, colorDrawable: Drawable?) {
        // Routing even an in-memory Drawable through Glide lets Glide manage the request on this
        // view, so a newer call replaces a pending load on the same ImageView.
        if (imageView != null) {
            Glide.with(imageView)
                .load(colorDrawable)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .dontAnimate()
                .into(imageView)
        }
    }

    /**
     * Loads the app's default drawable through Glide rather than setImageResource, so any earlier
     * Glide request on the view is replaced and cannot later overwrite the placeholder.
     */
    fun loadPlaceholderImage(imageView: ImageView?) {
        if (imageView != null) {
            Glide.with(imageView)
                .load(R.drawable.c3)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(R.drawable.c3)
                .placeholder(R.drawable.c3)
                .into(imageView)
        }
    }

    /**
     * 设置裁剪
     */
    fun loadFileCropped(
        iv: ImageView?,
        url: File?,
        @DrawableRes defaultImg: Int,
        width: Int,
        height: Int
    ) {
        // override asks Glide to size the image to width × height, and centerCrop then fills that
        // box, cutting off the overflow. Disk caching is off, so each load decodes the file again.
        // defaultImg is used while loading and on failure.
        if (iv != null) {
            Glide.with(iv)
                .load(url)
                .override(width, height)
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(defaultImg)
                .placeholder(defaultImg)
                .into(iv)
        }
    }

    /**
     * 加载图片 可以圆角
     */
    fun loadBitmap(iv: ImageView?, url: Bitmap?, radius: Int, defaultImg: Int) {
        if (iv == null) return
        // A positive radius applies RoundCornerTransform. Zero or a negative radius loads the
        // bitmap unchanged. Both branches share the same cache and placeholder settings.
        if (radius > 0) {
            val requestOptions = RequestOptions.bitmapTransform(RoundCornerTransform(radius))
            Glide.with(iv)
                .load(url)
                .apply(requestOptions)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(defaultImg)
                .placeholder(defaultImg)
                .into(iv)
        } else {
            Glide.with(iv)
                .load(url)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(defaultImg)
                .placeholder(defaultImg)
                .into(iv)
        }
    }

    /**
     * 加载图片 可以圆角
     */
    fun loadBitmapRounded(iv: ImageView?, url: Bitmap?, radius: Int) {
        // Fixes the fallback image to the app default; radius rules are those of loadBitmap, so 0
        // means square corners.
        loadBitmap(iv, url, radius, R.drawable.c3)
    }

    /**
     * 加载文件图片并裁剪
     */
    fun loadFile(iv: ImageView?, url: File?, width: Int, height: Int) {
        // Uses the app default drawable as placeholder and error image; sizing and cropping follow
        // loadFileCropped.
        loadFileCropped(iv, url, R.drawable.c3, width, height)
    }


    /**
     * 设置裁剪
     */
    fun loadImageCropped(
        iv: ImageView?,
        url: String?,
        @DrawableRes defaultImg: Int,
        width: Int,
        height: Int
    ) {
        // Unlike loadFileCropped, this uses DiskCacheStrategy.ALL, so both the downloaded original
        // and the resized, cropped result can be cached on disk.
        if (iv != null) {
            Glide.with(iv)
                .load(url)
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(defaultImg)
                .placeholder(defaultImg)
                .into(iv)
        }
    }

    /**
     * 加载图片
     */
    fun loadImageWithSize(iv: ImageView?, url: String?, wh: IntArray) {
        // Reads width from wh[0] and height from wh[1]; an array shorter than two elements throws
        // ArrayIndexOutOfBoundsException.
        loadImageCropped(iv, url, R.drawable.c3, wh[0], wh[1])
    }

    /**
     * Double 类型的处理
     */
    @JvmStatic
    fun formatTwoDecimals(value: Any?): String {
        // Null and the empty string return "0.00"; any other value is formatted from its toString,
        // so non-numeric text throws NumberFormatException. English symbols keep "." as the
        // decimal mark on every device locale. The pattern has no grouping and at least one
        // integer digit: 0.5 gives "0.50" and 1234567.891 gives "1234567.89".
        if (value == null || "" == value) return "0.00"
        val df = DecimalFormat("#####0.00", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP // 设置舍入模式为四舍五入
        return df.format(
            value.toString().toDouble()
        )
    }

    /*
     * 保留两位小数  不进行四舍五入
     */
    fun formatTwoDecimalsDown(value: Any?): String {
        // DOWN truncates toward zero, so 1.999 gives "1.99" and -1.999 gives "-1.99".
        if (value == null || "" == value) return "0.00"
        val df = DecimalFormat("#####0.00", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.DOWN // 设置舍入模式为向下截断
        return df.format(value.toString().toDouble()) // 将值转换为 double 类型并格式化
    }

    /**
     * 保留两位小数，向上舍入
     */
    fun formatTwoDecimalsUp(value: Any?): String {
        if (value == null) return "0.00"
        val df = DecimalFormat("#####0.00", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.UP // 设置舍入模式为向上舍入
        return df.format(value.toString().toDouble()) // 将值转换为 double 类型并格式化
    }

    /**
     * 保留三位小数，四舍五入
     */
    fun formatThreeDecimals(value: Any?): String {
        // Same handling as formatTwoDecimals but with three places: 2.0004 gives "2.000" and
        // 2.0006 gives "2.001".
        if (value == null) return "0.000"
        val df = DecimalFormat("#####0.000", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value.toString().toDouble())
    }

    /**
     * 按指定小数位数四舍五入格式化，解析失败时返回 0.0
     */
    fun formatStringDecimals(value: String, decimals: Int): String {
        // Only 1 and 3 to 6 have their own patterns; 2, 0, 7 and any other count all get two
        // decimals.
        val pattern = when (decimals) {
            1 -> "#####0.0" // 1位小数
            3 -> "#####0.000" // 3位小数
            4 -> "#####0.0000" // 4位小数
            5 -> "#####0.00000" // 5位小数
            6 -> "#####0.000000" // 6位小数
            else -> "#####0.00" // 默认2位小数
        }

        // Any parse failure returns "0.0", which has one decimal whatever count was asked for. As
        // an example, "3.14159" with 3 gives "3.142".
        return try {
            val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
            df.roundingMode = RoundingMode.HALF_UP // 设置舍入模式为四舍五入
            df.format(value.toDouble()) // 将值转换为 double 类型并格式化
        } catch (e: Exception) {
            "0.0" // 发生异常时返回默认值
        }
    }

    /**
     * 值为0时返回 --，否则按指定小数位数四舍五入格式化
     */

    fun formatDashIfZero(value: Double, decimals: Int): String {
        // Both 0.0 and -0.0 compare equal to 0.0 here, so either shows "--"; a tiny non-zero value
        // such as 0.0001 with 2 decimals still formats as "0.00" rather than "--".
        if (value == 0.0) {
            return "--"
        }

        val pattern = when (decimals) {
            1 -> "#####0.0" // 1位小数
            3 -> "#####0.000" // 3位小数
            4 -> "#####0.0000" // 4位小数
            5 -> "#####0.00000" // 5位小数
            6 -> "#####0.000000" // 6位小数
            else -> "#####0.00" // 默认2位小数
        }

        val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP // 设置舍入模式为四舍五入
        return df.format(value) // 格式化 double 类型
    }

    /**
     * 按指定小数位数（0~8，默认2位）四舍五入格式化
     */
    fun formatDecimals(value: Double, decimals: Int): String {
        // Covers 0 to 8 places, with 2 reached through the else branch. A count of 9, or a
        // negative one, also falls back to two places. With 0 places 2.5 gives "3".
        val pattern = when (decimals) {
            0 -> "#####0"
            1 -> "#####0.0"
            3 -> "#####0.000"
            4 -> "#####0.0000"
            5 -> "#####0.00000"
            6 -> "#####0.000000"
            7 -> "#####0.0000000"
            8 -> "#####0.00000000"
            else -> "#####0.00"
        }
        val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value)
    }

    /** <P>同 [formatDecimals]：价格按合约精度（py）四舍五入</P> */
    fun formatWithScale(value: Double, scale: Int): String = formatDecimals(value, scale)

    fun formatDecimal(value: Double, scale: Int): String = formatDecimals(value, scale)

    /**
     * 按指定小数位数向下截断格式化
     * @param value 输入值
     * @param decimals 保留的小数位数（默认3位）
     * @return 格式化后的字符串
     */
    fun formatDownWithScale(value: String, decimals: Int): String {
        // Explicit cases are 2 to 6; 0, 1, 7 and anything else truncate to three places. value
        // must parse as a double or NumberFormatException is thrown. So "1.23456" with 4 gives
        // "1.2345".
        val pattern = when (decimals) {
            2 -> "#####0.00"
            3 -> "#####0.000"
            4 -> "#####0.0000"
            5 -> "#####0.00000"
            6 -> "#####0.000000"
            else -> "#####0.000"
        }
        val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.DOWN
        return df.format(value.toDouble())
    }

    /**
     * 千位分隔并保留两位小数
     */

    fun formatGroupedTwoDecimals(value: Any?): String {
        // 规范化输入
        val raw = value?.toString() ?: ""
        // A null or blank value returns "0.00"; otherwise the text is parsed and printed with
        // comma groups of three, e.g. 1234567.891 gives "1,234,567.89".
        if (raw.isBlank()) return "0.00"

        // 使用固定 Locale，保证分组与小数点稳定
        val df = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP

        return df.format(raw.toDouble())
    }

    /**
     * 格式化数字为千位分隔的整数
     */
    fun formatThousands(value: Any?): String {
        val raw = value?.toString() ?: ""
        if (raw.isBlank()) return "0"

        // Rounds half up to a whole number and groups by thousands: 1234.5 gives "1,235".
        val df = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP

        return df.format(raw.toDouble())
    }

    /**
     * 值为0返回 0；整数值按千位分隔显示整数，反之千位分隔显示两位小数
     */
    fun formatGroupedSmart(value: Double): String {
        // value % 1 is 0.0 for every whole number, including negatives, where -3.0 % 1 is -0.0. So
        // 1500.0 gives "1,500" and 1500.25 gives "1,500.25"; zero is handled first.
        if (value == 0.0) return "0"
        return if (value % 1 == 0.0) {
            formatThousands(value)
        } else {
            formatGroupedTwoDecimals(value)
        }
    }

    /** <P>同 [formatGroupedSmart]，接受任意数值（手数、量等 Int/Long/Double）</P> */
    fun formatGroupedAdaptive(value: Any?): String = formatGroupedSmart(value?.toString()?.toDoubleOrNull() ?: 0.0)

    /**
     * 整数部分处理，四舍五入去除小数位
     */
    fun formatInteger(value: Any?): String {
        // Null gives "0"; other values are parsed from toString and rounded half up to a whole
        // number with no grouping, e.g. 2.5 gives "3" and 1234.4 gives "1234".
        if (value == null) return "0"
        val df = DecimalFormat("#####0", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.HALF_UP
        return df.format(value.toString().toDouble())
    }

    /**
     * 整数值显示整数，反之显示两位小数
     */
    fun formatSmart(value: Double): String {
        // Whole numbers print without decimals and the rest with two: 3.0 gives "3" and 3.456
        // gives "3.46". Zero takes the whole-number branch and prints "0".
        return if (value % 1 == 0.0) {
            formatInteger(value)
        } else {
            formatTwoDecimals(value)
        }
    }

    /**
     * 值为0返回 0；整数值显示整数，反之显示两位小数
     */
    fun formatSmartOrZero(value: Double): String {
        // Zero returns "0" before the modulo test; every other value follows the same split as
        // formatSmart.
        if (value == 0.0) return "0"
        return if (value % 1 == 0.0) {
            formatInteger(value)
        } else {
            formatTwoDecimals(value)
        }
    }

    /**
     * 整数部分处理，以向下舍入的方式去除小数位
     */
    fun formatIntegerDown(value: Any?): String {
        // DOWN drops the fraction toward zero: 2.9 gives "2" and -2.9 gives "-2".
        if (value == null) return "0"
        val df = DecimalFormat("#####0", DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.DOWN
        return df.format(value.toString().toDouble())
    }

    fun multiplyRounded(
        originalValue: Double,
        value: Double
    ): Double {
        // The first factor goes through the double constructor, which keeps the double's full
        // binary value, while the second is converted via its decimal text. The product is then
        // rounded to four places, e.g. 0.1 × 3 gives 0.3.
        val a = BigDecimal(originalValue)
        val b = BigDecimal(value.toString())
        val result = a.multiply(b)
        // 四舍五入到4位小数点
        return round4(result.toDouble())
    }

    /**
     * 两数相除，按指定小数位数向下截断
     *
     * @param num1
     * @param num2
     * @param decimalPlace
     * @return
     */
    fun divideTruncated(
        num1: Double,
        num2: Double,
        decimalPlace: Int
    ): Double {
        // A zero divisor returns 0.0 instead of throwing. Otherwise both numbers are converted via
        // their decimal text and divided to decimalPlace digits with DOWN. For example 10 / 3 at 2
        // places gives 3.33, and -10 / 3 gives -3.33.
        if (num2 == 0.0) return 0.0
        val a = BigDecimal(num1.toString())
        val b = BigDecimal(num2.toString())
        val result = a.divide(b, decimalPlace, RoundingMode.DOWN)
        return result.toDouble()
    }

    /**
     * 两数相除，保留4位小数四舍五入
     */
    fun divideRounded(
        num1: Double,
        num2: Double
    ): Double {
        // Zero divisor returns 0.0. The dividend keeps its full binary value, the divisor uses its
        // decimal text, and the quotient is rounded to four places HALF_UP, e.g. 2 / 3 gives
        // 0.6667.
        if (num2 == 0.0) return 0.0
        val a = BigDecimal(num1)
        val b = BigDecimal(num2.toString())
        val result = a.divide(b, 4, RoundingMode.HALF_UP)
        return result.toDouble()
    }

    /**
     * 取字符串的最后四位字符
     */
    fun getLastFourChars(openNum: String): String {
        // An empty string gives "", a string shorter than four characters comes back whole ("12"
        // stays "12"), and longer ones keep only the last four ("123456" gives "3456").
        if (TextUtils.isEmpty(openNum)) {
            return ""
        }
        // 长度小于4位，直接返回
        if (openNum.length < 4) {
            return openNum
        }
        // 提取最后四位字符
        val lastFourChars = openNum.substring(openNum.length - 4)
        return lastFourChars
    }

    /**
     * 两数相除，保留6位小数四舍五入；除数为空或为0时返回0
     */

    fun divideSafe(num1: String?, num2: String): Double {
        if (TextUtils.isEmpty(num2) || num2.toDouble() == 0.0) return 0.0
        val a = BigDecimal(num1)
        val b = BigDecimal(num2)
        val result = a.divide(b, 6, RoundingMode.HALF_UP)
        return result.toDouble()
    }

    private fun formatWithPattern(
        value: Double,
        groupingPattern: String,
        groupDigits: Int,
        decimalDigits: Int
    ): String {
        val sb = StringBuilder()
        repeat(groupDigits) { sb.append("#") }

        val decPattern = StringBuilder().append("0.")
        repeat(decimalDigits) { decPattern.append("0") }

        val pattern = sb.toString() + groupingPattern + sb.substring(0, groupDigits - 1) + decPattern.toString()
        val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
        return df.format(value)
    }

    /**
     * 按指定小数位数向下截断格式化（默认3位）
     */
    fun formatFloatDown(value: Float, minTradeNum: Int): String {
        // The case values pick decimal places. 0 and 3 both give three places, so do 8 and every
        // other unlisted value, and 1, 2 and 4 to 7 give that many. The boxed Float is formatted
        // through its double value with DOWN truncation, e.g. 1.23456f with 2 gives "1.23".
        val pattern = when (minTradeNum) {
            0 -> "#####0.000"
            1 -> "#####0.0"
            2 -> "#####0.00"
            4 -> "#####0.0000"
            5 -> "#####0.00000"
            6 -> "#####0.000000"
            7 -> "#####0.0000000"
            else -> "#####0.000"
        }
        val df = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
        df.roundingMode = RoundingMode.DOWN
        return df.format(value)
    }

    /**
     * 获取换肤后的颜色
     */
    fun getThemeColor(context: Context?, @ColorRes resId: Int): Int {
        // Resolves the colour through SkinCompatResources rather than the context's own resources,
        // so the result follows the skin currently loaded by the skin-support library.
        return SkinCompatResources.getColor(context, resId)
    }

    /**
     * 获取换肤后的 Drawable
     */
    @JvmStatic
    fun getDrawableCompat(context: Context?, @DrawableRes resId: Int): Drawable {
        // Like getThemeColor, the drawable comes from the active skin through SkinCompatResources.
        return SkinCompatResources.getDrawable(context, resId)
    }

    /**
     * RecyclerView 固定尺寸，并关闭嵌套滚动与焦点
     */
    fun setupFixedRecyclerView(recyclerView: RecyclerView) {
        // setHasFixedSize tells RecyclerView that adapter content changes do not change its own
        // size, so it can skip re-measuring itself. Disabling nested scrolling leaves scrolling to
        // an enclosing scrolling parent. Making it non-focusable keeps it from taking focus from
        // other views.
        recyclerView.setHasFixedSize(true)
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.isFocusable = false
    }


    /**
     * Only strictly positive values get "+"; zero, negatives and NaN get "", since negative
     * numbers already carry "-" when formatted.
     */
    fun getSignPrefix(value: Double): String {
        return if (value > 0) "+" else ""
    }

    fun getFloatSignPrefix(value: Float): String {
        return if (value > 0) "+" else ""
    }


    /**
     * 校验字符串是否为合法的数字段（少于三段，且不以点开头或结尾）
     */
    fun isValidVersion(version: String): Boolean {
        // Returns false for an empty string, for two or more dots after trailing empty parts are
        // dropped ("1.2.3"), for a leading or trailing dot, for "..", for the single character
        // "-", or for any "--". So "1.2" and "12" pass. Applied to one dot-free segment, as
        // isVersionGreater does, it only rejects "", "-" and text containing "--".
        return !(TextUtils.isEmpty(version)
                || version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray().size >= 3
                || version.endsWith(".")
                || version.contains("..")
                || version.startsWith(".")
                || version.length == 1 && version.startsWith("-")
                || version.contains("--"))
    }

    /**
     * 判断A版本号是否大于B版本号
     */
    fun isVersionGreater(versionA: String?, versionB: String?): Boolean {
        // Null on either side gives false. Both strings are split on dots and the shorter list is
        // padded with "0", so "2" against "1.5" compares [2, 0] with [1, 5]. Segments are compared
        // as integers from left to right, and the first difference decides: "1.10" against "1.9"
        // is true because 10 > 9.
        if (versionA == null || versionB == null) return false
        try {
            val partsA = versionA.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val partsB = versionB.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val a: MutableList<String> =
                ArrayList(partsA.toList())
            val b: MutableList<String> =
                ArrayList(partsB.toList())
            // Padding makes both lists the same length, so b[i] exists for every index of a in the
            // loop below.
            val diff: Int = a.size - b.size
            if (diff > 0) {
                for (i in 0 until diff) b.add("0")
            } else if (diff < 0) {
                for (i in 0 until Math.abs(diff)) a.add("0")
            }
            for (i in a.indices) {
                // Segments of A that fail isValidVersion, such as the empty middle part of "1..2",
                // are skipped instead of compared. The matching segment of B is not checked, and
                // any segment that is not an integer ("1a") makes toInt throw. The catch below
                // then turns that into false.
                if (isValidVersion(a[i])) {
                    if (a[i].toInt() > b[i].toInt()) {
                        return true
                    } else if (a[i].toInt() < b[i].toInt()) {
                        return false
                    }
                }
            }
        } catch (e: Exception) {
        }
        // Reached when every compared segment was equal or an exception was caught, so equal
        // versions such as "1.0" and "1" return false.
        return false
    }

    /**
     * 根据价格区间返回对应的最小变动价位
     */
    fun getTickSizeTierOne(price: Double): Double {
        // Each band includes its upper bound: 0.25 gets 0.001 and 0.26 gets 0.005, 10 gets 0.01
        // and 10.01 gets 0.02. Zero and negative prices land in the first band, and anything above
        // 5000 gets 5.0.
        return when {
            price <= 0.25 -> 1.0E-3
            price > 0.25 && price <= 0.5 -> 5.0E-3
            price > 0.5 && price <= 10 -> 0.01
            price > 10 && price <= 20 -> 0.02
            price > 20 && price <= 100 -> 0.05
            price > 100 && price <= 200 -> 0.1
            price > 200 && price <= 500 -> 0.2
            price > 500 && price <= 1000 -> 0.5
            price > 1000 && price <= 2000 -> 1.0
            price > 2000 && price <= 5000 -> 2.0
            else -> 5.0
        }
    }

    /**
     * 根据价格区间返回对应的最小变动价位
     */
    fun getTickSizeTierTwo(price: Double): Double {
        // Bands again include their upper bound, but with a different ladder: 1 gets 0.001 and 1.5
        // gets 0.002, 20 gets 0.01, 100 gets 0.02. Prices above 2000 get 1.0.
        return when {
            price <= 1 -> 1.0E-3
            price > 1 && price <= 5 -> 2.0E-3
            price > 5 && price <= 10 -> 5.0E-3
            price > 10 && price <= 20 -> 0.01
            price > 20 && price <= 100 -> 0.02
            price > 100 && price <= 200 -> 0.05
            price > 200 && price <= 500 -> 0.1
            price > 500 && price <= 1000 -> 0.2
            price > 1000 && price <= 2000 -> 0.5
            else -> 1.0
        }
    }

    /**
     * 根据价格区间返回对应的最小变动价位
     */
    fun getTickSizeTierThree(price: Double): Double {
        // Bands include their lower bound here: 1 gets 0.002 and 0.99 gets 0.001. Prices below
        // 0.01, including zero and negatives, also get 0.001 from the later branch. Prices of 9999
        // and up, and NaN because every comparison fails, fall to 100.0.
        return when {
            price >= 0.01 && price < 1 -> 1.0E-3
            price >= 1 && price < 5 -> 2.0E-3
            price >= 5 && price < 10 -> 5.0E-3
            price >= 10 && price < 20 -> 0.01
            price >= 20 && price < 100 -> 0.02
            price >= 100 && price < 200 -> 0.05
            price >= 200 && price < 500 -> 0.1
            price >= 500 && price < 1000 -> 0.2
            price >= 1000 && price < 2000 -> 0.5
            price >= 2000 && price < 9999 -> 1.0
            price < 0.01 -> 1.0E-3
            else -> 100.0 // 超过9999的情况
        }
    }

    /**
     * Same steps as getTickSizeTierOne, but each band includes its lower bound instead of its
     * upper one. So 0.25 gets 0.005 here but 0.001 there, and 5000 gets 5.0 here but 2.0 there.
     */
    fun getTickSizeTierFour(price: Double): Double {
        return when {
            price < 0.25 -> 1.0E-3
            price >= 0.25 && price < 0.5 -> 5.0E-3
            price >= 0.5 && price < 10 -> 0.01
            price >= 10 && price < 20 -> 0.02
            price >= 20 && price < 100 -> 0.05
            price >= 100 && price < 200 -> 0.1
            price >= 200 && price < 500 -> 0.2
            price >= 500 && price < 1000 -> 0.5
            price >= 1000 && price < 2000 -> 1.0
            price >= 2000 && price < 5000 -> 2.0
            else -> 5.0
        }
    }

    // 返回价格所在区间的下限、上限及该区间的 tick 值
    fun getNearbyTickSizes(price: Double): List<Double> {
        // Returns [lower bound, upper bound, tick] for the band containing the price, using the
        // same bands as getTickSizeTierThree: 150 gives [100, 200, 0.05]. Prices below 0.01 or at
        // 9999 and above match no branch, so callers get an empty list and must check its size
        // before indexing.
        val result = mutableListOf<Double>()

        when {
            price >= 0.01 && price < 1 -> {
                result.add(0.01)   // 区间下限
                result.add(1.0)    // 区间上限
                result.add(1.0E-3)  // tick 值
            }
            price >= 1 && price < 5 -> {
                result.add(1.0)
                result.add(5.0)
                result.add(2.0E-3)
            }
            price >= 5 && price < 10 -> {
                result.add(5.0)
                result.add(10.0)
                result.add(5.0E-3)
            }
            price >= 10 && price < 20 -> {
                result.add(10.0)
                result.add(20.0)
                result.add(0.01)
            }
            price >= 20 && price < 100 -> {
                result.add(20.0)
                result.add(100.0)
                result.add(0.02)
            }
            price >= 100 && price < 200 -> {
                result.add(100.0)
                result.add(200.0)
                result.add(0.05)
            }
            price >= 200 && price < 500 -> {
                result.add(200.0)
                result.add(500.0)
                result.add(0.1)
            }
            price >= 500 && price < 1000 -> {
                result.add(500.0)
                result.add(1000.0)
                result.add(0.2)
            }
            price >= 1000 && price < 2000 -> {
                result.add(1000.0)
                result.add(2000.0)
                result.add(0.5)
            }
            price >= 2000 && price < 9999 -> {
                result.add(2000.0)   // 区间下限
                result.add(9999.0) // 区间上限
                result.add(1.0)  // tick 值
            }
        }

        return result
    }


    // 宽版本，返回价格所在区间的下限、上限及该区间的 tick 值
    fun getNearbyTickSizesWide(price: Double): List<Double> {
        // Uses the same bands as getTickSizeTierFour but starts at 0.01 and stops at 9995: 0.3
        // gives [0.25, 0.5, 0.005] and 6000 gives [5000, 9995, 5]. Prices below 0.01, or 9995 and
        // above, give an empty list.
        val result = mutableListOf<Double>()

        when {
            price >= 0.01 && price < 0.25 -> {
                result.add(0.01)   // 区间下限
                result.add(0.25)   // 区间上限
                result.add(1.0E-3)  // tick 值
            }
            price >= 0.25 && price < 0.5 -> {
                result.add(0.25)
                result.add(0.5)
                result.add(5.0E-3)
            }
            price >= 0.5 && price < 10 -> {
                result.add(0.5)
                result.add(10.0)
                result.add(0.01)
            }
            price >= 10 && price < 20 -> {
                result.add(10.0)
                result.add(20.0)
                result.add(0.02)
            }
            price >= 20 && price < 100 -> {
                result.add(20.0)
                result.add(100.0)
                result.add(0.05)
            }
            price >= 100 && price < 200 -> {
                result.add(100.0)
                result.add(200.0)
                result.add(0.1)
            }
            price >= 200 && price < 500 -> {
                result.add(200.0)
                result.add(500.0)
                result.add(0.2)
            }
            price >= 500 && price < 1000 -> {
                result.add(500.0)
                result.add(1000.0)
                result.add(0.5)
            }
            price >= 1000 && price < 2000 -> {
                result.add(1000.0)
                result.add(2000.0)
                result.add(1.0)
            }
            price >= 2000 && price < 5000 -> {
                result.add(2000.0)
                result.add(5000.0)
                result.add(2.0)
            }
            price >= 5000 && price < 9995 -> {
                result.add(5000.0)
                result.add(9995.0)
                result.add(5.0)
            }
            // price >= 9995 的情况不添加任何值
        }

        return result
    }


    /**
     * The pipe is escaped because an unescaped "|" in a regex would mean alternation. Empty parts
     * at the end are dropped, but inner ones stay, so "a||b|" gives ["a", "", "b"] and "" gives an
     * empty array.
     */
    fun splitByPipe(original: String): Array<String> {
        val list = original.split("\\|".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        return list
    }


    /**
     * Eleven names, from market through amount.
     */
    fun getLatestFields(): Array<String> = latestFields.value

    private fun createLatestFields(): Array<String> {
        return arrayOf(
            "market",
            "securityType",
            "latestTime",
            "symbol",
            "latestPrice",
            "high",
            "open",
            "low",
            "close",
            "volume",
            "amount"
        )
    }

    fun getLatestVwapFields(): Array<String> {
        return latestVwapFields.value
    }

    /**
     * Same eleven names as the latest array, in the same order, with "VWAP" appended as a twelfth.
     */
    private fun createLatestVwapFields(): Array<String> {
        val latestVwapFields: Array<String>
        latestVwapFields = arrayOf<String>(
            "market",
            "securityType",
            "latestTime",
            "symbol",
            "latestPrice",
            "high",
            "open",
            "low",
            "close",
            "volume",
            "amount",
            "VWAP"
        )
        return latestVwapFields
    }

    /**
     * 逐笔成交
     */
    fun getTradeFields(): Array<String> = tradeFields.value

    /**
     * Seven names for a single trade record, ending with tradeVolume and direction.
     */
    private fun createTradeFields(): Array<String> {
        val tradeFields: Array<String>
        tradeFields = arrayOf<String>(
            "market", "securityType", "tradeTime", "symbol", "tradePrice", "tradeVolume", "direction"
        )
        return tradeFields
    }

    fun getBiddingFields(): Array<String> {
        return biddingFields.value
    }

    fun getDepth5Fields(): Array<String> = biddingFieldsDepth5.value

    /**
     * Eleven names: the four shared leading fields with biddingTime as the time field, then seven
     * bidding values.
     */
    private fun createBiddingFields(): Array<String> {
        val biddingFields: Array<String>
        biddingFields = arrayOf<String>(
            "market",
            "securityType",
            "biddingTime",
            "symbol",
            "biddingPrice",
            "biddingGain",
            "biddingChg",
            "biddingHigh",
            "biddingLow",
            "biddingVolume",
            "biddingAmount"
        )

        return biddingFields
    }

    /**
     * Thirty-four names: the four leading fields with orderTime, then ask levels 1 to 5, then bid
     * levels 1 to 5, each level contributing price, No and Vol in that order.
     */
    private fun createBiddingFieldsDepth5(): Array<String> {
        val biddingFieldsDepth5: Array<String>
        biddingFieldsDepth5 = arrayOf<String>(
            "market", "securityType", "orderTime", "symbol",
            "askPrice1", "askNo1", "askVol1",
            "askPrice2", "askNo2", "askVol2",
            "askPrice3", "askNo3", "askVol3",
            "askPrice4", "askNo4", "askVol4",
            "askPrice5", "askNo5", "askVol5",
            "bidPrice1", "bidNo1", "bidVol1",
            "bidPrice2", "bidNo2", "bidVol2",
            "bidPrice3", "bidNo3", "bidVol3",
            "bidPrice4", "bidNo4", "bidVol4",
            "bidPrice5", "bidNo5", "bidVol5"
        )
        return biddingFieldsDepth5
    }

    fun getDepth10Fields(): Array<String> {
        return depth10Fields.value
    }

    /**
     * Sixty-four names: the same four leading fields followed by ask levels 1 to 10 and then bid
     * levels 1 to 10, each as price, No and Vol, so level n of the asks starts at index 4 + 3 × (n
     * − 1).
     */
    private fun createDepth10Fields(): Array<String> {
        val depth10Fields: Array<String>
        depth10Fields = arrayOf<String>(
            "market",
            "securityType",
            "orderTime",
            "symbol",
            "askPrice1",
            "askNo1",
            "askVol1",
            "askPrice2",
            "askNo2",
            "askVol2",
            "askPrice3",
            "askNo3",
            "askVol3",
            "askPrice4",
            "askNo4",
            "askVol4",
            "askPrice5",
            "askNo5",
            "askVol5",
            "askPrice6",
            "askNo6",
            "askVol6",
            "askPrice7",
            "askNo7",
            "askVol7",
            "askPrice8",
            "askNo8",
            "askVol8",
            "askPrice9",
            "askNo9",
            "askVol9",
            "askPrice10",
            "askNo10",
            "askVol10",
            "bidPrice1",
            "bidNo1",
            "bidVol1",
            "bidPrice2",
            "bidNo2",
            "bidVol2",
            "bidPrice3",
            "bidNo3",
            "bidVol3",
            "bidPrice4",
            "bidNo4",
            "bidVol4",
            "bidPrice5",
            "bidNo5",
            "bidVol5",
            "bidPrice6",
            "bidNo6",
            "bidVol6",
            "bidPrice7",
            "bidNo7",
            "bidVol7",
            "bidPrice8",
            "bidNo8",
            "bidVol8",
            "bidPrice9",
            "bidNo9",
            "bidVol9",
            "bidPrice10",
            "bidNo10",
            "bidVol10"
        )
        return depth10Fields
    }


    fun getDepth1Fields(): Array<String> {
        return depth1Fields.value
    }

    /**
     * Eight names; unlike the five- and ten-level arrays there is no askNo1 or bidNo1, so each
     * side has only price then volume.
     */
    private fun createDepth1Fields(): Array<String> {
        // 一档盘口字段
        val depth1Fields: Array<String>
        depth1Fields = arrayOf<String>(
            "market", "securityType", "orderTime", "symbol",
            "askPrice1", "askVol1", "bidPrice1",
            "bidVol1"
        )
        return depth1Fields
    }

}
