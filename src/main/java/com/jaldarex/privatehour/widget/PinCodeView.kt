/*
 * Builds a horizontal row of six single-digit EditText boxes that share the screen width, and
 * rebuilds them whenever packageName is assigned. Each box hands its key events and text changes
 * to a PinKeyListener and a PinTextWatcher, which receive this view and the box's index.
 * onPinComplete is held for a caller to receive the entered code, and this class never invokes it.
 */
package com.jaldarex.privatehour.widget

import pin.PinKeyListener
import pin.PinTextWatcher
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.jaldarex.privatehour.comman.R
import com.jaldarex.privatehour.utils.CommonUtils

@SuppressLint("ClickableViewAccessibility")
class PinCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
    companion object {
        const val DEFAULT_FLAG = 0
    }
    /**
     * Boxes are kept left to right, and each box's position in this list is the index its listener
     * and watcher were given.
     */
    internal val pinBoxes = mutableListOf<EditText>()
    var onPinComplete: ((String) -> Unit)? = null

    // Declared before init so it is set when buildBoxes() runs from the constructor
    var packageName: String = ""
        set(value) {
            field = value
            // Every assignment rebuilds all six boxes, so any digits already typed are lost.
            buildBoxes()
        }

    init {
        orientation = HORIZONTAL
        buildBoxes()
    }

    /**
     * Empties every box and then focuses the first. first() would throw on an empty list, but
     * buildBoxes always adds six.
     */
    fun clearPin() {
        pinBoxes.forEach { box ->
            box.text.clear()
            box.clearFocus()
        }
        pinBoxes.first().requestFocus()
    }


    fun buildBoxes() {
        // Clearing the list and the child views together keeps them in step across rebuilds.
        pinBoxes.clear()
        removeAllViews()
        val boxMarginDp = 4
        val boxMarginPx = CommonUtils.dpToPx(boxMarginDp)
        // Uses the full physical screen width, not this view's measured width. If dpToPx(4) is 12
        // and dpToPx(28) is 84 on a 1080 px screen, the margins total 144, usable width is 852 and
        // each box is 142 px.
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        val paddingPx = CommonUtils.dpToPx(28)
        val totalMargin = boxMarginPx * 2 * 6 // 因为是6个框
        val usableWidth = screenWidth - totalMargin - paddingPx
        val boxWidth = usableWidth / 6

        for (i in 0 until 6) {
            val editText = EditText(context).apply {
                // The four listed package names get pin_box_bg_qinying; any other name gets
                // pin_box_bg.
                when (packageName) {
                    "com.palmtech.vid.mixi",
                    "com.zaoarea.vidking.fly",
                    "com.growstrong.search.qinying",
                    "com.palmtech.vid.qinying" -> {
                        background = ContextCompat.getDrawable(context, R.drawable.pin_box_bg_qinying)
                    }
                    else -> {
                        background = ContextCompat.getDrawable(context, R.drawable.pin_box_bg)
                    }
                }

                setTextColor(Color.WHITE)
                textSize = 32f
                inputType = InputType.TYPE_CLASS_NUMBER
                gravity = Gravity.CENTER
                isCursorVisible = false
                // LengthFilter(1) caps each box at one character, so moving to the next box is
                // left to the watcher and the key listener.
                filters = arrayOf(InputFilter.LengthFilter(1))
                setOnKeyListener(PinKeyListener(this, this@PinCodeView, i))
                addTextChangedListener(PinTextWatcher(this@PinCodeView, i))

                layoutParams = LayoutParams(
                    boxWidth, LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        boxMarginPx,
                        0,
                        boxMarginPx,
                        0
                    )
                }
            }

            addView(editText)
            pinBoxes.add(editText)
        }
    }


}
