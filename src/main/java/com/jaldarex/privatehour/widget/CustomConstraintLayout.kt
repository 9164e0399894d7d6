package com.jaldarex.privatehour.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

/** A pay-page option box; its selected state drives the background and child state lists. */
class CustomConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    fun setSelectedState(selected: Boolean) {
        isSelected = selected
    }
}
