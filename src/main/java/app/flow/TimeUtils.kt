/*
 * Formats chat timestamps in the device locale and compares two millisecond instants by calendar
 * day.
 */
package app.flow

import java.text.DateFormat
import java.util.Calendar

/**
 * Dates and times shown in the chat list, in the device's locale and time zone.
 */
object TimeUtils {
    /**
     * Each read builds a new DateFormat, so callers never share an instance.
     */
    val timeFormat: DateFormat get() = DateFormat.getTimeInstance(DateFormat.SHORT)

    val sameDayFormat: DateFormat get() = timeFormat

    val dateFormat: DateFormat get() = DateFormat.getDateInstance(DateFormat.MEDIUM)

    val dateTimeFormat: DateFormat get() = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT)

    /**
     * Compares year and day of year in the default time zone. For example, 23:50 and 00:10 the
     * next day count as different days, though they are twenty minutes apart.
     */
    fun isSameDay(firstMillis: Long, secondMillis: Long): Boolean {
        val first = Calendar.getInstance().apply { timeInMillis = firstMillis }
        val second = Calendar.getInstance().apply { timeInMillis = secondMillis }
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR) &&
            first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR)
    }
}

fun Long.isSameDayAs(otherMillis: Long): Boolean = TimeUtils.isSameDay(this, otherMillis)
