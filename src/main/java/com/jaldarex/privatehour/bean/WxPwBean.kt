/*
 * Immutable wrapper holding a single order string, empty unless supplied.
 */
package com.jaldarex.privatehour.bean

data class WxPwBean(
    val orderStr: String = "",
)
