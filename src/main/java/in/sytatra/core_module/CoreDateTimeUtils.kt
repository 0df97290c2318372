/*
 * Formats epoch milliseconds as ddMMyy HH:mm:ss in the default time zone, with Locale.US digits.
 */
package `in`.sytatra.core_module

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CoreDateTimeUtils {
    fun formatDateTime(timeStamp: Long): String {
        return SimpleDateFormat("ddMMyy HH:mm:ss", Locale.US).format(Date(timeStamp))
    }
}
