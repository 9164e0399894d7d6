/*
 * Runs a screen with a scrolling strip of icons, a two-column recommend grid and a stepped flow of
 * ad and unlock dialogs. setupContent fills the strip and starts a main-thread ticker that moves
 * the strip's first icon to the end every 5 ms. onPause and onDestroy stop the ticker and onResume
 * restarts it, all sharing handler and the isResumed flag. currentStep is 1 while the look-ad
 * dialog is up and 2 once showUnlockDialog runs. Going back finishes with a RESULT_OK intent
 * flagged under SHOW_INTER_AD.
 */
package com.jaldarex.privatehour.feature.home

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.media3.common.util.DispatchRunnable
import app.ads.InterstitialAdManager
import app.ads.RewardAdManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import app.ads.glue.MultiCallback
import android.content.Intent
import com.jaldarex.privatehour.feature.home.private_space.PrivateSpaceResultKey
import com.bumptech.glide.Glide
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.ImageAdapter
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.FragmentShortVideoBinding
import com.hjq.window.EasyWindow
import app.ad.DialogClickListener
import dialogs.LookAdDialog
import dialogs.UnlockDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FEIXIANGPrivateVideoActivity :
    BaseActivity<FragmentShortVideoBinding>() {

    /**
     * Assigned in setupRecommendList, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var imageAdapter: ImageAdapter

    private var zoomScale = 0f

    override fun createBinding(inflater: LayoutInflater): ViewBinding? {
        return FragmentShortVideoBinding.inflate(inflater)
    }

    override fun setupRecommendList() {
        imageAdapter = ImageAdapter(recommendIcons, RecommendClickCallback(this, 1))
        // Two columns, so the 20 recommend icons fill 10 rows.
        val gridLayoutManager = GridLayoutManager(this, 2)
        requireBinding().RecommendRecyclerView.setLayoutManager(gridLayoutManager)
        requireBinding().RecommendRecyclerView.setAdapter(imageAdapter)
        val recyclerView = requireBinding().RecommendRecyclerView
        val adapter = recyclerView.getAdapter()
        if (adapter != null) {
            // Posted so it runs after the adapter is set. It measures the items and sets the
            // list height so the whole grid shows.
            recyclerView.post(DispatchRunnable(7, recyclerView, adapter, this))
        }
    }

    override fun setupContent(savedInstanceState: Bundle?) {
        // Both ad managers hold this activity as their host, and they are set before any start
        // call below.
        InterstitialAdManager.activity = this
        RewardAdManager.activity = this
        // Loads 30 views cycling through 10 images, with index i using gunIcons[i % 10]. For
        // example, i = 13 loads gun4, so each image appears three times.
        for (i in 0..<30) {
            val icon = ImageView(this@FEIXIANGPrivateVideoActivity)
            // Sets a width of 220 px and a 2 px margin on each side; the height fills the strip.
            val lp = LinearLayout.LayoutParams(220, LinearLayout.LayoutParams.MATCH_PARENT)
            lp.setMargins(2, 0, 2, 0)
            icon.setLayoutParams(lp)
            Glide.with(this@FEIXIANGPrivateVideoActivity).load(gunIcons.get(i % 10))
                .into(icon)
            requireBinding().llGunList.addView(icon)
        }
        // Each tick rotates the strip only while the activity is resumed and not finishing. It
        // then reschedules itself 5 ms later in every case, so it keeps polling until the
        // handler's queue is cleared.
        handler.post(
            object : Runnable {
                override fun run() {
                    if (!this@FEIXIANGPrivateVideoActivity.isFinishing() && this@FEIXIANGPrivateVideoActivity.isResumed && requireBinding().llGunList != null && requireBinding().llGunList.getChildCount() > 0) {
                        val first = requireBinding().llGunList.getChildAt(0)
                        requireBinding().llGunList.removeViewAt(0)
                        requireBinding().llGunList.addView(first)
                    }
                    handler.postDelayed(this, 5)
                }
            })

        requireBinding().btnStepOne.setOnClickListener(
            StepClickListener(
                this,
                0
            )
        )
        currentStep = 1
        // Builds a new dialog only when none is showing, so a second call does not stack a
        // duplicate. Its cancel button closes the window directly.
        if (lookAdDialog?.isShowing != true) {
            val config = AdDialogCallback(this, 1)
            val dialog = LookAdDialog(this)
            lookAdDialog = dialog
            dialog.setContentView(R.layout.dialog_pv_look_ad)
            dialog.setOutsideTouchable(false)
            dialog.setBackgroundDimAmount(0.5f)
            dialog.setOnClickListener(R.id.cancel, EasyWindow.OnClickListener<View> { window, _ -> window.cancel() })
            dialog.setOnClickListener(R.id.tvPvLookAd, DialogClickListener(7, config))
            dialog.show()
        }

        requireBinding().btnStepTwo.setOnClickListener(
            StepClickListener(
                this,
                1
            )
        )
        // The 500 ms wait runs in lifecycleScope, so the interstitial is not started if the
        // activity is destroyed first.
        lifecycleScope.launch {
            delay(500)
            InterstitialAdManager.start(
                MultiCallback(
                    24
                )
            )
        }


    }

    /**
     * Starts an interstitial and sets currentStep to 2 on every call. Both happen before the check
     * that returns early when the unlock dialog is already showing.
     */
    fun showUnlockDialog() {
        //播放插屏广告
        InterstitialAdManager.start(
            MultiCallback(
                24
            )
        )
        currentStep = 2
        unlockDialog?.let { dialog ->
            if (dialog.isShowing()) return
        }
        val config = AdDialogCallback(this, 0)
        val dialog = UnlockDialog(this)
        unlockDialog = dialog
        dialog.setContentView(R.layout.dialog_pv_look_ad_no2)
        dialog.setOutsideTouchable(false)
        dialog.setBackgroundDimAmount(0.5f)
        dialog.setOnClickListener(R.id.tvPvMianFei, DialogClickListener(8, config))
        dialog.setOnClickListener(R.id.tvPvJieSuo, DialogClickListener(9, config))
        dialog.setOnClickListener(R.id.cancel, DialogClickListener(10, config))
        dialog.show()

    }

    /**
     * 带结果返回私密空间（PrivateSpaceActivity 的 launcher 读取）
     */
    fun finishWithResult(key: String) {
        // The caller receives RESULT_OK with only the given key set to true.
        setResult(RESULT_OK, Intent().putExtra(key, true))
        finish()
    }

    /**
     * Does not call super. Every back press finishes through finishWithResult with the
     * SHOW_INTER_AD key.
     */
    override fun onBackPressed() {
        finishWithResult(PrivateSpaceResultKey.SHOW_INTER_AD)
    }

    override fun onDestroy() {
        super.onDestroy()
        isResumed = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes a tick already running skip the rotation, and the queue is
        // emptied right after.
        isResumed = false
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        // Restarts the ticker that onPause stopped; the one setup posted is dropped first.
        handler.removeCallbacksAndMessages(null)
        handler.post(
            object : Runnable {
                override fun run() {
                    if (!this@FEIXIANGPrivateVideoActivity.isFinishing() && this@FEIXIANGPrivateVideoActivity.isResumed && requireBinding().llGunList != null && requireBinding().llGunList.getChildCount() > 0) {
                        val first = requireBinding().llGunList.getChildAt(0)
                        requireBinding().llGunList.removeViewAt(0)
                        requireBinding().llGunList.addView(first)
                    }
                    handler.postDelayed(this, 5)
                }
            })
    }

    companion object {
        private const val defaultMode = 0
    }

    /**
     * Moves from 1 to 2 as the flow goes from the look-ad dialog to the unlock dialog.
     */
    private var currentStep = 1

    private val recommendIcons: MutableList<Int> = mutableListOf(
        R.mipmap.tuijian1,
        R.mipmap.tuijian2,
        R.mipmap.tuijian3,
        R.mipmap.tuijian4,
        R.mipmap.tuijian5,
        R.mipmap.tuijian6,
        R.mipmap.tuijian7,
        R.mipmap.tuijian8,
        R.mipmap.tuijian9,
        R.mipmap.tuijian10,
        R.mipmap.tuijian11,
        R.mipmap.tuijian12,
        R.mipmap.tuijian13,
        R.mipmap.tuijian14,
        R.mipmap.tuijian15,
        R.mipmap.tuijian16,
        R.mipmap.tuijian17,
        R.mipmap.tuijian18,
        R.mipmap.tuijian19,
        R.mipmap.tuijian20
    )
    private val gunIcons: MutableList<Int> = mutableListOf(
        R.mipmap.gun1,
        R.mipmap.gun2,
        R.mipmap.gun3,
        R.mipmap.gun4,
        R.mipmap.gun5,
        R.mipmap.gun6,
        R.mipmap.gun7,
        R.mipmap.gun8,
        R.mipmap.gun9,
        R.mipmap.gun10
    )
    /**
     * Bound to the main looper, so ticks run on the UI thread where the strip's views can be
     * changed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Starts true so that the ticker posted in setupContent rotates before the first onResume.
     */
    private var isResumed = true


    private val playSpeed = 2.0f

    /**
     * Kept so that setupContent can check whether a look-ad dialog is already visible.
     */
    private var lookAdDialog: LookAdDialog? = null

    /**
     * Kept so that showUnlockDialog can return early while an unlock dialog is showing.
     */
    private var unlockDialog: UnlockDialog? = null

}
