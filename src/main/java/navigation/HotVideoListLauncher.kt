/*
 * Opens the hot video list by passing the context, result launcher and entry id unchanged to
 * FEIXIANGHotVideoListActivity.launch.
 */
package navigation

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.jaldarex.privatehour.feature.home.hot_video.FEIXIANGHotVideoListActivity

/**
 * 打开热门榜单（与 FEIXIANGHotVideoListActivity.launch 相同）
 */
object HotVideoListLauncher {
    fun start(context: Context, launcher: ActivityResultLauncher<Intent>, entryId: Int) {
        FEIXIANGHotVideoListActivity.launch(context, launcher, entryId)
    }
}
