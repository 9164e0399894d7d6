/*
 * Handles a click whose mode picks the job. Mode 0 marks the clicked icon as the only selected
 * one. Any other mode copies arg's text to the clipboard and shows a toast.
 */
package app.cover

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.jaldarex.privatehour.adapter.FEIXIANGChangeLogoAdapter

/**
 * 文件功能说明：
 * 列表/条目点击：mode 0 更换图标列表单选（owner 为条目 holder，arg 为适配器）；
 * mode 2 我的页面复制用户 ID（owner 为页面，arg 为 ID）
 */
class ItemClickListener(private val mode: Int, private val owner: Any, private val arg: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val holder = owner as QuickViewHolder
                val adapter = arg as FEIXIANGChangeLogoAdapter
                val position = holder.bindingAdapterPosition
                // The position is negative while the holder is not bound to an adapter item, and
                // the click is then ignored.
                if (position < 0) return
                // 只保留当前点击的图标为选中
                adapter.items.forEachIndexed { index, item -> item.isSelect = index == position }
                // Any row's flag may change, so the whole list is redrawn. For example, a click on
                // position 2 of 4 gives false, false, true, false.
                adapter.notifyDataSetChanged()
            }

            else -> {
                // owner must be a Fragment; requireContext throws if it is not attached.
                val fragment = owner as Fragment
                val context = fragment.requireContext()
                val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // A null arg copies an empty string.
                clipboard.setPrimaryClip(ClipData.newPlainText("ID", arg?.toString() ?: ""))
                Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
