package com.jaldarex.privatehour.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical list: [space] below every item but those of the last row ([spanCount]
 * items a row), [top] above the first row and [bottom] below the last one.
 */
class LinearDecoration(
    private val space: Int,
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val spanCount: Int = 1,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val row = maxOf(spanCount, 1)
        if (position < row) outRect.top = top
        outRect.bottom = if (position >= count - row) bottom else space
    }
}
