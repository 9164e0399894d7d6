package com.jaldarex.privatehour.bean

/**
 * One event for /jsdapp/log/report: its name and parameters.
 */
data class ParamReportLog(
    val event: String,
    val params: Map<String, Any?> = mapOf(),
    val time: Long = System.currentTimeMillis(),
)
