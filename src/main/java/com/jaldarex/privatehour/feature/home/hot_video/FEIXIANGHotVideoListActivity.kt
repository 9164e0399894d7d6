/*
 * Lists hot videos from the server in a two-column grid and opens the detail page on a tap.
 * loadVideos fetches once on the activity's lifecycle scope, fills the adapter and toggles the
 * empty view. It then scrolls to the entry index when that index is in range.
 */
package com.jaldarex.privatehour.feature.home.hot_video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.jaldarex.privatehour.adapter.FEIXIANGHotVideoPreviewAdapter
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.HotVideoInfo
import com.jaldarex.privatehour.databinding.ActivityHotVideoListBinding
import com.jaldarex.privatehour.repo.RemoteRepository
import kotlinx.coroutines.launch

/**
 * 热门榜单：从服务端取视频列表，点击进入播放页；entryId 为首页榜单入口，列表滚到该位置
 */
class FEIXIANGHotVideoListActivity : BaseActivity<ActivityHotVideoListBinding>() {

    val adapter = FEIXIANGHotVideoPreviewAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        ActivityHotVideoListBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        binding.rvVideo.layoutManager = GridLayoutManager(this, 2)
        binding.rvVideo.adapter = adapter
        // Passes the adapter's whole current list, so the detail page can page through all of it,
        // starting at the tapped item.
        adapter.setOnItemClickListener { _, _, position ->
            FEIXIANGHotVideoDetailActivity.start(this, adapter.items, position)
        }
        loadVideos(intent.getIntExtra(EXTRA_ENTRY_ID, 0))
    }

    fun loadVideos(entryId: Int) {
        lifecycleScope.launch {
            // Any failure counts as an empty list and shows the empty view.
            val videos = runCatching { RemoteRepository.getInstance().getVideoList() }.getOrDefault(emptyList())
            adapter.submitList(videos)
            binding.tvEmpty.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
            // entryId doubles as a list index: 5 with three videos is out of range and leaves the
            // list at the top.
            if (entryId in videos.indices) {
                binding.rvVideo.scrollToPosition(entryId)
            }
        }
    }

    companion object {
        const val EXTRA_ENTRY_ID = "entry_id"

        /**
         * Opened through a launcher so that the caller receives this activity's result.
         */
        fun launch(context: Context, launcher: ActivityResultLauncher<Intent>, entryId: Int) {
            launcher.launch(
                Intent(context, FEIXIANGHotVideoListActivity::class.java).putExtra(EXTRA_ENTRY_ID, entryId)
            )
        }
    }
}
