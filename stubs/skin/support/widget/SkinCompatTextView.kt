/*
 * Stand-in for skin-support's SkinCompatTextView, which no registry here serves: a plain TextView
 * that the app's layouts and bindings use by that name.
 */
package skin.support.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Never reapplies skins, unlike skin-support's.
 */
open class SkinCompatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr)
