/*
 * Plays a list of hot videos in a vertical ViewPager2 and saves the current one to disk. The list
 * and the start index come as extras from start. Page changes keep currentPosition and the
 * adapter's playing page in step, and the activity's lifecycle pauses and releases the adapter's
 * players. Saving downloads the current video's URL on an IO thread into app storage and reports
 * the outcome with a toast; permissionLauncher repeats the save once storage access is granted.
 */
package com.jaldarex.privatehour.feature.home.hot_video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.DeferredAction
import com.google.gson.Gson
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.HotVideoInfo
import com.jaldarex.privatehour.databinding.ActivityHotVideoDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.net.URL

/**
 * 视频播放页：上下翻页，每页一个播放器；保存按钮先提示存储权限再下载
 */
class FEIXIANGHotVideoDetailActivity : BaseActivity<ActivityHotVideoDetailBinding>() {

    /**
     * Decoded from the EXTRA_VIDEOS JSON in setupViews; empty when the extra is missing.
     */
    @JvmField
    var videoList: List<HotVideoInfo> = emptyList()

    /**
     * Index of the page shown; every page selection updates it, and the permission callback reads
     * it.
     */
    @JvmField
    var currentPosition = 0

    /**
     * Assigned in setupViews; onPause and onDestroy expect it to be set.
     */
    lateinit var pagerAdapter: FEIXIANGVideoPagerAdapter

    /** 低版本申请存储权限，授权后保存当前视频 */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted && currentPosition in videoList.indices) {
                // Runs only when access is granted and the index is valid, which also covers an
                // empty list; a denial does nothing.
                saveVideo(videoList[currentPosition].videoUrl)
            }
        }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding =
        ActivityHotVideoDetailBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        // HotVideoListType supplies the generic List type that Gson needs to rebuild HotVideoInfo
        // items.
        videoList = Gson().fromJson<List<HotVideoInfo>>(intent.getStringExtra(EXTRA_VIDEOS), HotVideoListType().type)
            ?: emptyList()
        currentPosition = intent.getIntExtra(EXTRA_POSITION, 0)
        pagerAdapter = FEIXIANGVideoPagerAdapter(videoList)
        binding.vpVideo.adapter = pagerAdapter
        // Registered before the jump below, so that selection reaches playOnly and the adapter
        // knows which newly bound page may start.
        binding.vpVideo.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                pagerAdapter.playOnly(position)
            }
        })
        // false jumps without a smooth scroll, so the pages in between are not selected.
        binding.vpVideo.setCurrentItem(currentPosition, false)
        binding.ivBack.setOnClickListener { finish() }
        binding.tvSave.setOnClickListener { DeferredAction(this, 8).invoke() }
    }

    /**
     * 下载视频到应用的视频目录
     */
    fun downloadVideo(url: String) {
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                runCatching {
                    // getExternalFilesDir returns null when shared storage is unavailable, and
                    // internal files are used then.
                    val dir = getExternalFilesDir(Environment.DIRECTORY_MOVIES) ?: filesDir
                    // A URL ending in /clips/a.mp4?t=1 gives the name a.mp4, and one ending in a
                    // slash gives video.mp4; an existing file of that name is overwritten.
                    val name = url.substringAfterLast('/').substringBefore('?').ifEmpty { "video.mp4" }
                    val target = File(dir, name)
                    URL(url).openStream().use { input -> target.outputStream().use { input.copyTo(it) } }
                    target
                }.getOrNull()
            }
            // Any failure, from connecting to writing, becomes null inside runCatching and shows
            // the failure toast, which runs back on the main thread.
            showToast(if (file != null) "视频已保存" else "保存失败")
        }
    }

    fun saveVideo(url: String) = downloadVideo(url)

    override fun onPause() {
        super.onPause()
        pagerAdapter.pauseAll()
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter.releaseAll()
    }

    companion object {
        const val EXTRA_VIDEOS = "videos"
        const val EXTRA_POSITION = "position"

        fun start(context: Context, videos: List<HotVideoInfo>, position: Int) {
            context.startActivity(
                Intent(context, FEIXIANGHotVideoDetailActivity::class.java)
                    .putExtra(EXTRA_VIDEOS, Gson().toJson(videos))
                    .putExtra(EXTRA_POSITION, position)
            )
        }
    }
}
