/*
 * Creates a SimpleDateFormat for a pattern, with the Chinese locale and the device's default time
 * zone.
 */
package app.chart.time

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

fun createDateFormat(pattern: String): DateFormat {
    return SimpleDateFormat(pattern, Locale.CHINA).apply {
        timeZone = TimeZone.getDefault()
    }
}
