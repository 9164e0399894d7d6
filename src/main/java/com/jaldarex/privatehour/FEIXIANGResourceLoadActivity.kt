package com.jaldarex.privatehour

import android.animation.ValueAnimator
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityResourceLoadBinding

/**
 * The first-run resource page: a muted looping video behind a loading bar; when the bar is full
 * the start page is told (AppStateFlags.startupFinished) and this page closes.
 */
class FEIXIANGResourceLoadActivity : BaseActivity<ActivityResourceLoadBinding>() {

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivityResourceLoadBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.videoView.setOnPreparedListener(VideoLoopPreparedListener(0))
        binding.videoView.setOnErrorListener(ResourceVideoErrorListener(this))
        binding.videoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.resource_load}"))
        binding.videoView.start()
        ValueAnimator.ofInt(0, 100).apply {
            duration = 3000
            addUpdateListener { binding.loadProgress.progress = it.animatedValue as Int }
            addListener(StartupAnimationListener(this@FEIXIANGResourceLoadActivity, 0))
            start()
        }
    }
}
