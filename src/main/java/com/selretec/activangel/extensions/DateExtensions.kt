/*
 * Date helpers that format with the shared formatters and compute whole years elapsed up to the
 * current time.
 */
package com.selretec.activangel.extensions

import java.text.DateFormat
import java.util.Calendar
import java.util.Date

fun Date.appFormat(dateFormat: DateFormat = AppDateFormatters.defaultDateFormat): String =
        dateFormat.format(this)

fun Date.calculateYear(): Int {
    val currentDate = Calendar.getInstance()
    val dateOfBirth = Calendar.getInstance()
    dateOfBirth.time = this
    var diff = currentDate.get(Calendar.YEAR) - dateOfBirth.get(Calendar.YEAR)
    // Moves the stored date forward by the year difference. For example, with a date of 15 Dec
    // 2000 and today 1 Jun 2024, diff is 24; 15 Dec 2024 is still ahead, so the result drops to
    // 23.
    dateOfBirth.add(Calendar.YEAR, diff)

    if (currentDate.before(dateOfBirth))
        diff--

    return diff
}
