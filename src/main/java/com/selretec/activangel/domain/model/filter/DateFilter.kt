/*
 * Defines the time ranges data can be filtered by and derives for each one its display label,
 * numeric ids, chart sizing, time formatting and the start of its window. Two numberings exist:
 * code, which typeFromValue looks up, and the zero-based Constants ids that dateFilterTypeId
 * produces and parseDateFilter reads back. Every property is recomputed on each access from the
 * current clock and default locale, so nothing is cached between calls.
 */
package com.selretec.activangel.domain.model.filter

import android.content.Context

import com.selretec.activangel.R
import com.selretec.activangel.extensions.string

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

enum class DateFilter(val code: Int) {

    DAY(1),
    WEEK(2),
    MONTH(3),
    ALL(4),
    EMPTY(5),
    HOUR(6),
    HOUR12(7);

    /**
     * EMPTY yields an empty name, so with isLast the result is just the "last" string plus a
     * trailing space; the text is uppercased in the default locale.
     */
    fun getName(context: Context, isLast: Boolean = false): String {
        var name: String = when (this) {
            DAY -> context.string(R.string.day)
            WEEK -> context.string(R.string.week)
            MONTH -> context.string(R.string.month)
            ALL -> context.string(R.string.all)
            HOUR -> context.string(R.string.hour)
            HOUR12 -> "12 " + context.string(R.string.hour)
            else -> ""
        }
        if (isLast) {
            name = context.string(R.string.last) + " " + name
        }
        return name.uppercase(Locale.getDefault())
    }

    class Constants {
        companion object {
            const val DATEFILTER_DAY = 0
            const val DATEFILTER_WEEK = 1
            const val DATEFILTER_MONTH = 2
            const val DATEFILTER_ALL = 3
            const val DATEFILTER_HOUR1 = 4
            const val DATEFILTER_HOUR12 = 5
        }
    }

    /**
     * Zero-based ids that parseDateFilter reverses; they differ from code, e.g. WEEK is code 2 but
     * id 1, and EMPTY gets -1.
     */
    val dateFilterTypeId: Int
        get() = when (this) {
            DateFilter.DAY -> {
                DateFilter.Constants.DATEFILTER_DAY
            }
            DateFilter.WEEK -> {
                DateFilter.Constants.DATEFILTER_WEEK
            }
            DateFilter.MONTH -> {
                DateFilter.Constants.DATEFILTER_MONTH
            }
            DateFilter.ALL -> {
                DateFilter.Constants.DATEFILTER_ALL
            }
            DateFilter.HOUR -> {
                DateFilter.Constants.DATEFILTER_HOUR1
            }
            DateFilter.HOUR12 -> {
                DateFilter.Constants.DATEFILTER_HOUR12
            }
            else -> {
                -1
            }
        }

    /**
     * HOUR gives 60,000, DAY 1,440,000 and WEEK 10,080,000; MONTH, ALL and EMPTY share the else
     * branch, 40,320,000.
     */
    val granularity: Float
        get() = when (this) {
            DateFilter.HOUR -> {
                1000 * 60 * 1F
            }
            DateFilter.HOUR12 -> {
                1000 * 60 * 12F
            }
            DateFilter.DAY -> {
                1000 * 60 * 24F
            }
            DateFilter.WEEK -> {
                1000 * 60 * 24 * 7F
            }
            else -> {
                1000 * 60 * 24 * 7 * 4F
            }
        }

    val dateFormat: DateFormat
        get() {
            return when (this) {
                // Short-range filters show only a time of day and longer ones only a date; a new
                // formatter set to the device's time zone is built on each access.
                DateFilter.DAY, DateFilter.HOUR, DateFilter.HOUR12 -> {
                    val dateFormat =
                        SimpleDateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                    dateFormat.timeZone = Calendar.getInstance().timeZone
                    dateFormat
                }
                else -> {
                    val dateFormat =
                        SimpleDateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
                    dateFormat.timeZone = Calendar.getInstance().timeZone
                    dateFormat
                }
            }
        }

    val dateUntil: Date
        get() {
            // Starts at today's 00:00:00 in local time before stepping back by the filter's span.
            val from = Calendar.getInstance()
            from.set(Calendar.HOUR_OF_DAY, 0)
            from.set(Calendar.MINUTE, 0)
            from.set(Calendar.SECOND, 0)
            when (this) {
                DateFilter.DAY, DateFilter.HOUR, DateFilter.HOUR12 -> {
                    // Replaces the midnight start, so the window is the rolling last 24 hours from
                    // now, for HOUR and HOUR12 as well.
                    from.apply {
                        this.timeInMillis = Calendar.getInstance().timeInMillis
                        this.add(Calendar.HOUR_OF_DAY, -24)
                    }
                }
                DateFilter.WEEK -> {
                    from.add(Calendar.DAY_OF_MONTH, -7)
                }
                DateFilter.MONTH -> {
                    from.add(Calendar.MONTH, -1)
                }
                DateFilter.ALL -> {
                    // Only the year changes, so month and day stay today's; EMPTY instead returns
                    // the current moment.
                    from.set(Calendar.YEAR, 1970)
                }
                else -> {
                    from.timeInMillis = Calendar.getInstance().timeInMillis
                }
            }
            return from.time
        }


    fun getAnalyticsName(): String? {
        return when (this) {
            DAY -> "D1"
            WEEK -> "W1"
            MONTH -> "M1"
            ALL -> "ALL"
            HOUR -> "H1"
            HOUR12 -> "H12"
            else -> null
        }
    }

    /**
     * Number of chart points per filter; ALL and EMPTY give 0.
     */
    fun getNumberOfChartData(): Int {
        return when (this) {
            HOUR -> 24
            HOUR12 -> 24
            DateFilter.DAY -> 48
            DateFilter.WEEK -> 96
            DateFilter.MONTH -> 96
            else -> 0
        }
    }

    /**
     * MONTH counts as 30 days, 2,592,000 seconds; ALL and EMPTY give 0.
     */
    val intervalDistanceInSeconds: Float
        get() {
            return when (this) {
                HOUR -> 60 * 60F
                HOUR12 -> 60 * 60 * 12F
                DateFilter.DAY -> 60 * 60 * 24F
                DateFilter.WEEK -> 60 * 60 * 24 * 7F
                DateFilter.MONTH -> 60 * 60 * 24 * 30F
                else -> 0F
            }
        }

    companion object {
        /**
         * Keyed by code, so typeFromValue(5) is EMPTY and an unknown code gives null.
         */
        private val map = DateFilter.values().associateBy(DateFilter::code)
        fun typeFromValue(type: Int) = map[type]

        /**
         * Unknown ids, including the -1 that dateFilterTypeId gives EMPTY, fall back to DAY.
         */
        fun parseDateFilter(typeId: Int): DateFilter {
            return when(typeId) {
                DateFilter.Constants.DATEFILTER_DAY -> DAY
                DateFilter.Constants.DATEFILTER_WEEK -> WEEK
                DateFilter.Constants.DATEFILTER_MONTH -> MONTH
                DateFilter.Constants.DATEFILTER_ALL -> ALL
                DateFilter.Constants.DATEFILTER_HOUR1 -> HOUR
                DateFilter.Constants.DATEFILTER_HOUR12 -> HOUR12
                else -> DAY
            }
        }

        /**
         * EMPTY and ALL are left out; the list runs from longest span to shortest, and a new list
         * is returned on each call.
         */
        fun getSupportedChartFilterList(): ArrayList<DateFilter> {
            return arrayListOf(MONTH, WEEK, DAY, HOUR12, HOUR)
        }
    }


}
