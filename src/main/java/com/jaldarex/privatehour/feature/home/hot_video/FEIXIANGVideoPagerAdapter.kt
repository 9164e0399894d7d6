/*
 * Backs the vertical video pager with one ExoPlayer per bound position, kept in players by adapter
 * position. Binding builds a looping player for the page and lets only the page in selected play
 * on its own. Recycling and releaseAll free the players, and the activity drives playback through
 * playOnly, pauseAll and releaseAll.
 */
package com.jaldarex.privatehour.feature.home.hot_video

import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.bean.HotVideoInfo

/**
 * 视频翻页：每个位置一个 ExoPlayer（players），点击画面播放/暂停
 */
class FEIXIANGVideoPagerAdapter(
    private val videos: List<HotVideoInfo>
) : RecyclerView.Adapter<FEIXIANGVideoPagerAdapter.VideoViewHolder>() {

    /**
     * Holds bound positions only; rebinding replaces a position's entry and recycling removes it.
     */
    @JvmField
    val players = HashMap<Int, ExoPlayer>()

    /**
     * Stays -1 until the first playOnly, so no page plays by itself before a selection.
     */
    private var selected = -1

    class VideoViewHolder(view: View, private val adapter: FEIXIANGVideoPagerAdapter) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws at creation if item_video_pager lacks these views.
         */
        val surface: TextureView = view.findViewById<TextureView>(R.id.tvVideoSurface)!!
        val cover: ImageView = view.findViewById<ImageView>(R.id.ivVideoCover)!!
        /**
         * Position whose player this holder shows, or -1 when unbound; onViewRecycled uses it as
         * the key to release.
         */
        var boundPosition = -1

        fun getOwner(): FEIXIANGVideoPagerAdapter = adapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_video_pager, parent, false)
        return VideoViewHolder(view, this).also { holder ->
            view.setOnClickListener(VideoPlayToggleClickListener(holder, 0))
        }
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = videos[position]
        Glide.with(holder.cover).load(video.coverUrl).into(holder.cover)
        // Releasing any earlier player for this position keeps one player per page when the page
        // is bound again.
        players.remove(position)?.release()
        val player = ExoPlayer.Builder(holder.itemView.context).build()
        player.setVideoTextureView(holder.surface)
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // The cover hides only once playback actually starts, so it covers the buffering
                // time.
                if (isPlaying) holder.cover.visibility = View.GONE
            }
        })
        player.setMediaItem(MediaItem.fromUri(video.videoUrl))
        player.prepare()
        player.playWhenReady = position == selected
        players[position] = player
        holder.boundPosition = position
    }

    override fun onViewRecycled(holder: VideoViewHolder) {
        players.remove(holder.boundPosition)?.release()
        holder.boundPosition = -1
    }

    override fun getItemCount() = videos.size

    /** 只播放选中的一页 */
    fun playOnly(position: Int) {
        selected = position
        // Only players already bound are touched; pages bound later read selected in
        // onBindViewHolder instead.
        players.forEach { (index, player) -> if (index == position) player.play() else player.pause() }
    }

    fun pauseAll() {
        players.values.forEach { it.pause() }
    }

    fun releaseAll() {
        players.values.forEach { it.release() }
        players.clear()
    }

}
