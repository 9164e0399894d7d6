package app.file

import android.widget.Toast
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaFoldersFragment

/**
 * Folder rename failure (ClickActionHandler's rename confirm): tells the user why.
 */
class FolderRenameErrorCallback(
    private val fragment: FEIXIANGMediaFoldersFragment,
    private val entity: MediaEntity
) {
    fun onError(e: Throwable) {
        Toast.makeText(fragment.requireContext(), e.message ?: "重命名失败", Toast.LENGTH_SHORT).show()
    }
}

/**
 * Runs after a folder was renamed from [oldName] to [newName]; kind says which folder set (0 film,
 * 1 audio, 2 the others). The folder list is reloaded by the media manager itself.
 */
class FolderOperationCallback(
    private val fragment: FEIXIANGMediaFoldersFragment,
    private val oldName: String,
    private val newName: String,
    private val callback: FolderRenameErrorCallback,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        Toast.makeText(fragment.requireContext(), "重命名成功", Toast.LENGTH_SHORT).show()
        return null
    }
}

/**
 * Runs after a file was renamed to the entity's new name.
 */
class FileRenameCallback(
    private val kind: Int,
    private val fragment: FEIXIANGMediaFoldersFragment,
    private val entity: MediaEntity
) : () -> Any? {
    override fun invoke(): Any? {
        Toast.makeText(fragment.requireContext(), "重命名成功", Toast.LENGTH_SHORT).show()
        return null
    }
}
