package pin

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import com.jaldarex.privatehour.widget.PinCodeView

/** Delete in an empty box clears the previous box and moves the focus back to it. */
class PinKeyListener(
    private val box: EditText,
    private val pinView: PinCodeView,
    private val index: Int,
) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.action != KeyEvent.ACTION_DOWN) return false
        if (box.text.isNotEmpty() || index == 0) return false
        val previous = pinView.pinBoxes[index - 1]
        previous.text.clear()
        previous.requestFocus()
        return true
    }
}
