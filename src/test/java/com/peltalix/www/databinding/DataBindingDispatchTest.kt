/*
 * Inflates one layout through DataBindingUtil under the app theme, then checks the class of the
 * binding it returns and that its field is the same view found by id.
 */
package com.peltalix.www.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.peltalix.www.R
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBindingDispatchTest {

    private val inflater = LayoutInflater.from(
        ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    )

    @Test
    fun inflatedLayoutComesBackAsItsConcreteBindingWithItsViews() {
        // No parent and no attach, so the inflated root view is binding.root.
        val binding = DataBindingUtil.inflate<ActivitySplashBinding>(inflater, R.layout.a_splash, null, false)

        assertTrue(binding is RelativeItemBinding)
        // An identity check: the field must be this tree's own view.
        assertSame(binding.root.findViewById<TextView>(R.id.relative_text), binding.tvStatus)
    }
}
