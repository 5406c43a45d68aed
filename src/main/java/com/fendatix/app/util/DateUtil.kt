package com.fendatix.app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date labels in the default time zone: format gives "Jan 5 2026" (no comma, so it fits
 * one CSV cell), formatShort "1/5".
 */
object DateUtil {
    fun format(ms: Long): String = SimpleDateFormat("MMM d yyyy", Locale.getDefault()).format(Date(ms))
    fun formatShort(ms: Long): String = SimpleDateFormat("M/d", Locale.getDefault()).format(Date(ms))
}
