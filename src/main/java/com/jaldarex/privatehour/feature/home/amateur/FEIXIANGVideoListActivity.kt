/*
 * Lists videos fetched from RemoteRepository in a two-column grid titled 素人视频 and opens the hot
 * video detail screen at the tapped position. The list is loaded once per setupViews inside
 * lifecycleScope, and the empty hint is shown when nothing comes back.
 */
package com.jaldarex.privatehour.feature.home.amateur

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.adapter.FEIXIANGHotVideoPreviewAdapter
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityHotVideoListBinding
import com.jaldarex.privatehour.feature.home.hot_video.FEIXIANGHotVideoDetailActivity
import com.jaldarex.privatehour.repo.RemoteRepository
import kotlinx.coroutines.launch

/**
 * 素人视频列表：服务端 /jsdapp/vedios/getVedioLists 的视频，点击播放
 */
class FEIXIANGVideoListActivity : BaseActivity<ActivityHotVideoListBinding>() {

    val adapter = FEIXIANGHotVideoPreviewAdapter()

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        ActivityHotVideoListBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.tvTitle.text = "素人视频"
        binding.ivBack.setOnClickListener { finish() }
        binding.rvVideo.layoutManager = GridLayoutManager(this, 2)
        binding.rvVideo.adapter = adapter
        // The detail screen gets the adapter's whole current list plus the index, not just the
        // tapped item.
        adapter.setOnItemClickListener { _, _, position ->
            FEIXIANGHotVideoDetailActivity.start(this, adapter.items, position)
        }
        lifecycleScope.launch {
            // Any exception from the fetch becomes an empty list, so a failed request shows the
            // empty hint rather than crashing.
            val videos = runCatching { RemoteRepository.getInstance().getVideoList() }.getOrDefault(emptyList())
            adapter.submitList(videos)
            binding.tvEmpty.visibility = if (videos.isEmpty()) View.VISIBLE else View.GONE
        }
    }
}
