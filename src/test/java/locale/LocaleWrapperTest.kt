/*
 * Wraps the Robolectric application context in English and in Chinese with LocaleWrapper.wrap and
 * checks that the same buy string resolves to each language's text, so the wrapped context must
 * read the resources of the given language code.
 */
package locale

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.peltalix.www.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleWrapperTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun wrappedContextSpeaksTheChosenLanguage() {
        assertEquals("Buy", LocaleWrapper.wrap(context, Language.ENGLISH.code).getString(R.string.buy))
        assertEquals("买入", LocaleWrapper.wrap(context, Language.CHINESE.code).getString(R.string.buy))
    }
}
