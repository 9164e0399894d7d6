package pin

import android.text.Editable
import android.text.TextWatcher
import com.jaldarex.privatehour.widget.PinCodeView

/**
 * A digit typed in box [index] moves the focus to the next box; once all six boxes hold a digit,
 * the PIN goes to [PinCodeView.onPinComplete].
 */
class PinTextWatcher(private val pinView: PinCodeView, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s.isNullOrEmpty()) return
        val boxes = pinView.pinBoxes
        if (index < boxes.size - 1) boxes[index + 1].requestFocus()
        if (boxes.all { it.text.length == 1 }) {
            pinView.onPinComplete?.invoke(boxes.joinToString("") { it.text.toString() })
        }
    }
}
