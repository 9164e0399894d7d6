/*
 * A ClickableSpan that invokes a lambda on click and paints the link text in a fixed color.
 */
package com.jaldarex.privatehour.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

/** A clickable link in [color], underlined, that runs [onClick]. */
class ColoredLinkSpan(private val onClick: () -> Any?, @ColorInt private val color: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        // The super call keeps the default link underline; only the color is overwritten
        // afterwards.
        super.updateDrawState(ds)
        ds.color = color
    }
}
