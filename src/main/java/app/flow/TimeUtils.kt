package app.flow

import java.text.DateFormat
import java.util.Calendar

/**
 * Formats and compares the times shown on messages, in the device's locale and time zone.
 */
internal object TimeUtils {
    val timeFormat: DateFormat
        get() = DateFormat.getTimeInstance(DateFormat.SHORT)

    val dateTimeFormat: DateFormat
        get() = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)

    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = firstMillis }
        val second = Calendar.getInstance().apply { timeInMillis = secondMillis }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }
}

internal fun Long.isSameDayAs(otherMillis: Long): Boolean = TimeUtils.isSameDay(this, otherMillis)
