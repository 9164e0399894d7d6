/*
 * Immutable pairing of a Feature with optional extra text, null by default.
 */
package com.jaldarex.privatehour.bean

data class VipInterceptor(
    val feature: Feature,
    val extra: String? = null,
)
