/*
 * Wraps a single order string, which defaults to empty when not supplied.
 */
package com.jaldarex.privatehour.bean

data class AlipayOrderInfo(
    val orderStr: String = "",
)
