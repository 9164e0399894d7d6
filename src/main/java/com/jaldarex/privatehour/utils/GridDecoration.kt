/*
 * Sets per-item offsets for a RecyclerView grid by working out each item's column from its adapter
 * position and the GridLayoutManager span count.
 */
package com.jaldarex.privatehour.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间距：列间距 horizontal，行间距 vertical，edge 为左右两侧留白
 */
class GridDecoration(
    private val horizontal: Int,
    private val vertical: Int,
    private val edge: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any other layout manager is treated as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Example with spanCount 3: position 3 is column 0, so it gets edge on the left and
        // horizontal/2 on the right; position 4 gets horizontal/2 on both sides.
        outRect.left = if (column == 0) edge else horizontal / 2
        outRect.right = if (column == spanCount - 1) edge else horizontal / 2
        outRect.top = if (position < spanCount) 0 else vertical
    }
}
