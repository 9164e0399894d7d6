/*
 * Holds a response's status code, optional message and optional payload of covariant type T.
 */
package com.jaldarex.privatehour.network.support

data class BaseHttpResult<out T>(
    val code: Int,
    val msg: String? = null,
    val data: T? = null,
)
