/*
 * Formats epoch milliseconds as date-time text and second counts as clock-style durations, and
 * TimeFormatter forwards both as Java statics.
 */
package com.jaldarex.privatehour.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm"

val lazyFormatter = lazy {
    SimpleDateFormat("yyyy-MM-dd_HH:mm", Locale.US)
}
private val lazyDateFormat = lazy {
    SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
}
/**
 * Because the pattern constant is non-empty, each read builds a fresh SimpleDateFormat from it.
 */
private val formatter get() = if (DATE_TIME_PATTERN.isNotEmpty()) SimpleDateFormat(DATE_TIME_PATTERN, Locale.US) else lazyDateFormat.value

fun formatDateTime(timeMillis: Long): String {
    return formatter.format(Date(timeMillis))
}

/**
 * One builder is shared by every formatDuration call and cleared at the start of each.
 */
private val timeBuilder = StringBuilder()
/**
 * Hours appear only when nonzero and are not padded, while minutes and seconds are padded to two
 * digits. 3725 gives 1, then 02 from the 125 remaining seconds, then 05, so "1:02:05"; 59 gives
 * "00:59".
 */
fun formatDuration(totalSeconds: Int):String {
    timeBuilder.delete(0,timeBuilder.length)
    val hours = totalSeconds / 3600
    if (hours > 0) {
        timeBuilder.append(hours)
        timeBuilder.append(":")
    }
    val remainingSeconds = totalSeconds - hours * 3600
    val minutes = remainingSeconds / 60
    if (minutes > 0) {
        if (minutes>=10){
            timeBuilder.append(minutes)
            timeBuilder.append(":")
        }else{
            timeBuilder.append(0)
            timeBuilder.append(minutes)
            timeBuilder.append(":")
        }
    } else {
        timeBuilder.append("00:")
    }
    val seconds = remainingSeconds % 60
    if (seconds>=10){
        timeBuilder.append(seconds)
    }else{
        timeBuilder.append(0)
        timeBuilder.append(seconds)
    }
    return timeBuilder.toString()
}

/** The formatters above under one name, for callers that write TimeFormatter.x(...). */
object TimeFormatter {
    @JvmStatic
    fun formatDateTime(timeMillis: Long) = com.jaldarex.privatehour.utils.formatDateTime(timeMillis)

    @JvmStatic
    fun formatDuration(totalSeconds: Int) = com.jaldarex.privatehour.utils.formatDuration(totalSeconds)
}
