/*
 * Shows one hidden media record full screen. The record arrives as JSON in the extra that start
 * writes, and setupViews decodes it. Its type picks the view: images load into the image view
 * through Glide, while video and audio share one ExoPlayer that draws on the texture view and
 * starts at once. The player is the only state kept across callbacks, and onDestroy releases it.
 */
package com.jaldarex.privatehour.feature.home.folder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.bean.MediaEntityType
import com.jaldarex.privatehour.databinding.ActivityMediaPreviewBinding

/**
 * 预览一个隐藏的文件：图片直接显示，视频和音频用播放器播放
 */
class FEIXIANGMediaPreviewActivity : BaseActivity<ActivityMediaPreviewBinding>() {

    /**
     * Null for images and unknown types; it is set only in the video and audio branch.
     */
    private var player: ExoPlayer? = null

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding = ActivityMediaPreviewBinding.inflate(inflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.ivBack.setOnClickListener { finish() }
        // A missing extra decodes to null and returns early, leaving only the back button wired.
        val entity = Gson().fromJson(intent.getStringExtra(EXTRA_ENTITY), MediaEntity::class.java) ?: return
        binding.tvName.text = entity.name
        when (entity.type) {
            MediaEntityType.IMAGE.value -> {
                binding.tvSurface.visibility = View.GONE
                Glide.with(this).load(entity.destinationUri).into(binding.ivPreview)
            }
            MediaEntityType.VIDEO.value, MediaEntityType.AUDIO.value -> {
                binding.ivPreview.visibility = View.GONE
                player = ExoPlayer.Builder(this).build().also {
                    it.setVideoTextureView(binding.tvSurface)
                    it.setMediaItem(MediaItem.fromUri(entity.destinationUri))
                    it.prepare()
                    it.play()
                }
            }
            else -> {
                // Any other type, such as documents, hides both views so only the name is shown.
                binding.ivPreview.visibility = View.GONE
                binding.tvSurface.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing frees the player's decoders; nulling keeps a released player from being
        // reached again.
        player?.release()
        player = null
    }

    companion object {
        const val EXTRA_ENTITY = "media_entity"

        fun start(context: Context, entity: MediaEntity) {
            context.startActivity(
                Intent(context, FEIXIANGMediaPreviewActivity::class.java).putExtra(EXTRA_ENTITY, Gson().toJson(entity))
            )
        }
    }
}
