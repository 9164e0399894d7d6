/*
 * Builds a modal export dialog on EasyWindow. Its two buttons go through DialogClickListener with
 * their own mode and lambda, and the description text gets a tappable white link over the
 * membership-agreement phrase that fires a DeferredAction bound to this dialog.
 */
package app.ad

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.comman.R as CommanR
import com.jaldarex.privatehour.utils.ColoredLinkSpan
import com.hjq.window.EasyWindow
import app.ui.DeferredAction

/**
 * 文件功能说明：
 * 导出文件弹窗
 */
class FileOutDialog(
    activity: FragmentActivity,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) : EasyWindow<FileOutDialog>(activity) {

    init {
        // 设置布局
        setContentView(CommanR.layout.dialog_file_out)

        // 设置点击外部区域是否可以取消
        setOutsideTouchable(false)

        // Darkens what lies behind the window to half.
        setBackgroundDimAmount(0.5f)

        // 设置监听器
        setOnClickListener(R.id.cancelTv, DialogClickListener(5, onCancel))
        // Modes 5 and 6 tell the two listeners apart; cancel gets onCancel and submit gets
        // onConfirm.
        setOnClickListener(R.id.submitTv, DialogClickListener(6, onConfirm))

        // 初始化数据
        setText(R.id.titleTv, "")

        //初始化协议可点链接
        fun TextView.initAgreement() {
            //协议链接点击回调
            val deferredAction = DeferredAction(this@FileOutDialog, 2)
            val fileText = this@FileOutDialog.context.getString(R.string.member_agreement_text)
            val textColor = ContextCompat.getColor(this@FileOutDialog.context, CommanR.color.white)
            // If the string resource lacks the phrase, indexOf gives -1 and the text shows with no
            // link.
            val startIndex = fileText.indexOf("会员付费协议")
            val spannableString = SpannableString(fileText)
            if (startIndex != -1) {
                spannableString.setSpan(
                    ColoredLinkSpan(deferredAction, textColor),
                    startIndex,
                    startIndex + "会员付费协议".length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            text = spannableString
            // LinkMovementMethod lets the span receive taps; without it the phrase would only be
            // coloured.
            movementMethod = LinkMovementMethod.getInstance()
        }
        (findViewById<View>(R.id.fileDesTv) as? TextView)?.initAgreement()
    }
}
