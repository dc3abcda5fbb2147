/*
 * Converts java.util.Date to and from JSON for Moshi as one injected instance. Reading accepts
 * epoch milliseconds or three UTC text patterns, tried from most to least precise. Null or
 * unreadable input yields the epoch start. Writing uses the seconds-level pattern for non-null
 * dates. The SimpleDateFormat fields are shared and not thread-safe, so parsing and formatting run
 * under the instance lock.
 */
package com.selretec.activangel.domain.network.utility

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ApplicationDateSerializer @Inject constructor(): JsonAdapter<Date>() {
    private val extraLongDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    private val longDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    private val shortDateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd")

    init {
        // The trailing Z marks UTC, so the extra long format reads its text in UTC too.
        extraLongDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        longDateFormat.timeZone = TimeZone.getTimeZone("UTC")
        shortDateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun fromJson(reader: JsonReader?): Date? {
        // The null token must be consumed so the reader advances, and it yields Date(0L) rather
        // than null.
        if (reader?.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Any>()
            return Date(0L)
        }
        return deserializeToDate(reader?.nextString())
    }

    /**
     * Writing shares longDateFormat with parsing, so it holds the same lock.
     */
    @Synchronized
    override fun toJson(writer: JsonWriter?, value: Date?) {
        if (value == null) {
            writer?.nullValue()
            return
        }

        // Milliseconds are dropped here, so Date(1500L) is written at second precision and reads
        // back as Date(1000L).
        writer?.value(longDateFormat.format(value))
    }

    @Synchronized
    private fun deserializeToDate(dateAsString: String?): Date {
        if (dateAsString == null) {
            return Date(0L)
        }

        try {
            // A digit-only string such as "123" is taken as epoch milliseconds and gives
            // Date(123L). Anything else throws NumberFormatException and moves on to the patterns.
            val epoch = dateAsString.toLong()
            return Date(epoch)
        } catch (exception: Exception) {
            try {
                return extraLongDateFormat.parse(dateAsString)
            } catch (exception: ParseException) {
                // Fall back to the next, less precise format
                try {
                    return longDateFormat.parse(dateAsString)
                } catch (exception: ParseException) {
                    try {
                        return shortDateFormat.parse(dateAsString)
                    } catch (exception: ParseException) {
                        return Date(0L)
                    }
                }
            }
        }
    }

}
