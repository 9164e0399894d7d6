/*
 * Same status, message and payload shape, with the payload kept as a string.
 */
package com.jaldarex.privatehour.network.support

data class RawHttpResult(
    val code: Int,
    val msg: String? = null,
    val data: String? = null,
)
