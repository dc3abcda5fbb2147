/*
 * Holds two shared formatters in the default locale: short date with time, and short date only.
 */
package com.selretec.activangel.extensions

import java.text.DateFormat
import java.text.SimpleDateFormat

object AppDateFormatters {
    val defaultDateFormat: DateFormat = SimpleDateFormat.getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT)
    val userDateFormat: DateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
}
