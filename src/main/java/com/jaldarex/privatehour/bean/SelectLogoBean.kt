/*
 * Selectable logo entry: id defaults to -1, and resId, when set, names a drawable resource.
 */
package com.jaldarex.privatehour.bean

import androidx.annotation.DrawableRes

data class SelectLogoBean(
    val id: Int = -1,
    var isSelect: Boolean = false,
    var name: String ?= null,
    @DrawableRes
    var resId: Int ?= null,
)
