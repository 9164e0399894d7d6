/*
 * Shows one privacy vault as a three-column grid that switches between a folder list and the files
 * of one folder, chosen by currentFolder. PrivateMediaManager, built once in mediaManager, loads
 * the vault and supplies a map of folder names to items. showCurrent swaps the RecyclerView
 * adapter to match. Hiding goes through the manager, while restore and delete go through
 * FileOperationManager, and each finished operation toasts and reloads. privacyType, read from the
 * arguments, picks the title, the picker's MIME type and the long-press actions.
 */
package com.jaldarex.privatehour.feature.home.folder

import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ad.ClickActionHandler
import com.hjq.window.EasyWindow
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.FEIXIANGMediaAdapter
import com.jaldarex.privatehour.adapter.FEIXIANGVideoFolderAdapter
import com.jaldarex.privatehour.base.BaseFragment
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.bean.MediaEntityType
import com.jaldarex.privatehour.databinding.FragmentMediaFoldersBinding
import com.jaldarex.privatehour.utils.FileOperationCallback
import com.jaldarex.privatehour.utils.FileOperationManager
import kotlinx.coroutines.launch

/**
 * 私密文件夹：先列出文件夹，点进去列出隐藏的文件；可隐藏、预览、取消隐藏、删除、重命名
 */
class FEIXIANGMediaFoldersFragment : BaseFragment<FragmentMediaFoldersBinding>() {

    /**
     * Replaced from the arguments in initViews before the manager is first built. This matters
     * because the manager takes its value at construction and keeps it.
     */
    var privacyType: String = "gallery_privacy"

    /** 当前打开的文件夹，空表示在文件夹列表 */
    var currentFolder: String = ""

    private val folderAdapter = FEIXIANGVideoFolderAdapter()
    private val itemAdapter = FEIXIANGMediaAdapter()
    private var manager: PrivateMediaManager? = null

    /**
     * Cancelling the picker gives an empty list, which is ignored.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isNotEmpty()) hide(uris)
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = FragmentMediaFoldersBinding.inflate(inflater)

    /**
     * Builds the manager on first call and caches it, handing showCurrent as its trailing lambda.
     */
    fun mediaManager(): PrivateMediaManager =
        manager ?: PrivateMediaManager(requireContext(), privacyType, lifecycleScope) { showCurrent() }.also { manager = it }

    fun mediaAdapter(): FEIXIANGMediaAdapter = itemAdapter

    override fun initViews(savedInstanceState: Bundle?) {
        privacyType = arguments?.getString(MEDIA_TYPE) ?: privacyType
        binding.tvTitle.text = titleOf(privacyType)
        binding.ivBack.setOnClickListener { back() }
        binding.tvAdd.setOnClickListener { picker.launch(mimeOf(privacyType)) }
        binding.rvMedia.layoutManager = GridLayoutManager(requireContext(), 3)
        folderAdapter.setOnItemClickListener { _, _, position ->
            folderAdapter.getItem(position)?.let { openFolder(it.name) }
        }
        folderAdapter.setOnItemLongClickListener { _, _, position ->
            folderAdapter.getItem(position)?.let { showRenameDialog(it) }
            true
        }
        itemAdapter.setOnItemClickListener { _, _, position ->
            itemAdapter.getItem(position)?.let { FEIXIANGMediaPreviewActivity.start(requireContext(), it) }
        }
        itemAdapter.setOnItemLongClickListener { _, _, position ->
            itemAdapter.getItem(position)?.let { showItemActions(it) }
            true
        }
        // Runs after every listener is set and after privacyType is read, so the first load uses
        // the right vault.
        reload()
    }

    fun reload() {
        // The grid is redrawn only after load returns, inside the fragment's lifecycleScope.
        lifecycleScope.launch {
            mediaManager().load()
            showCurrent()
        }
    }

    private fun showCurrent() {
        // defaultFolders maps folder names to their items. An entry named Trips holding a and b
        // becomes one folder row with a's uri and date; an empty folder gets an empty uri and date
        // 0.
        val folders = mediaManager().defaultFolders()
        if (currentFolder.isEmpty()) {
            binding.rvMedia.adapter = folderAdapter
            folderAdapter.submitList(folders.map { (name, items) ->
                MediaEntity(
                    type = MediaEntityType.FOLDER.value,
                    name = name,
                    directoryPath = name,
                    destinationUri = items.firstOrNull()?.destinationUri ?: "",
                    date = items.firstOrNull()?.date ?: 0,
                    isFolder = true
                )
            })
            binding.tvEmpty.visibility = View.GONE
        } else {
            // A folder name not in the map gives an empty list, which shows the empty hint.
            val items = folders[currentFolder].orEmpty()
            binding.rvMedia.adapter = itemAdapter
            itemAdapter.submitList(items)
            binding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    fun openFolder(name: String) {
        currentFolder = name
        binding.tvTitle.text = name
        showCurrent()
    }

    /** 返回：在文件夹里先回到文件夹列表 */
    fun back() {
        if (currentFolder.isNotEmpty()) {
            currentFolder = ""
            binding.tvTitle.text = titleOf(privacyType)
            showCurrent()
        } else {
            requireActivity().finish()
        }
    }

    fun hide(uris: List<Uri>) {
        // At the top level new files go into DEFAULT_FOLDER; inside a folder they go into that
        // folder.
        val folder = currentFolder.ifEmpty { PrivateMediaManager.DEFAULT_FOLDER }
        mediaManager().hide(uris, folder, operationCallback("隐藏成功"))
    }

    private fun showItemActions(entity: MediaEntity) {
        // restoreFiles puts back images and videos only, so 取消隐藏 is offered in those two vaults.
        val actions = listOf("取消隐藏", "删除", "重命名")
            .drop(if (privacyType == "film_privacy" || privacyType == "gallery_privacy") 0 else 1)
        // The tap is matched by label text, not index, because drop(1) shifts positions: for doc
        // or audio vaults index 0 is 删除.
        AlertDialog.Builder(requireContext())
            .setItems(actions.toTypedArray()) { _, which ->
                when (actions[which]) {
                    "取消隐藏" -> FileOperationManager(requireContext()).restoreFiles(listOf(entity), operationCallback("已恢复到相册"), privacyType)
                    "删除" -> FileOperationManager(requireContext()).deleteFiles(listOf(entity), operationCallback("已删除"), privacyType)
                    else -> showRenameDialog(entity)
                }
            }
            .show()
    }

    private fun showRenameDialog(entity: MediaEntity) {
        val window = EasyWindow.with(requireActivity())
        window.setContentView(R.layout.dialog_rename)
        window.setOutsideTouchable(false)
        window.setBackgroundDimAmount(0.5f)
        val editText = window.findViewById<EditText>(R.id.etRename)
        // Pre-fills the name without its last extension: clip.final.mp4 becomes clip.final, and a
        // name with no dot stays whole.
        editText.setText(entity.name.substringBeforeLast('.'))
        // Confirm is handed to ClickActionHandler with the edit text, this fragment and the entity
        // being renamed.
        window.setOnClickListener(R.id.tvRenameConfirm, ClickActionHandler(3, editText, this, entity))
        window.setOnClickListener(R.id.tvRenameCancel, EasyWindow.OnClickListener<View> { w, _ -> w.cancel() })
        window.show()
    }

    private fun operationCallback(doneText: String) = object : FileOperationCallback {
        override fun onProgress(current: Int, total: Int, uri: Uri) {}

        // A null message falls back to 操作失败. The toast appears only when the host is
        // FEIXIANGMediaFoldersActivity, and the grid reloads either way.
        override fun onError(e: Exception, uri: Uri) {
            (activity as? FEIXIANGMediaFoldersActivity)?.showToast(e.message ?: "操作失败")
            reload()
        }

        override fun onSuccess() {
            (activity as? FEIXIANGMediaFoldersActivity)?.showToast(doneText)
            reload()
        }
    }

    companion object {
        const val MEDIA_TYPE = "media_type"

        /**
         * Any type other than the three named ones, such as doc_and_txt_privacy, gets the document
         * title 文档隐藏.
         */
        fun titleOf(type: String) = when (type) {
            "film_privacy" -> "隐私影视"
            "gallery_privacy" -> "隐私相册"
            "audio_privacy" -> "音频隐藏"
            else -> "文档隐藏"
        }

        fun mimeOf(type: String) = when (type) {
            "film_privacy" -> "video/*"
            "gallery_privacy" -> "image/*"
            "audio_privacy" -> "audio/*"
            else -> "*/*"
        }
    }
}
