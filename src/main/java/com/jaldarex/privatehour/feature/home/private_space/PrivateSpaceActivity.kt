/*
 * Shows a private-space entry screen with a VIP dialog on arrival, a snapping horizontal carousel
 * of two backgrounds, and a button that opens FEIXIANGPrivateVideoActivity for a result. When that
 * activity returns RESULT_OK, its extras decide whether the VIP dialog reappears or an
 * interstitial ad plays after a short delay. setupViews points the ad managers at this activity
 * before any result can arrive, and back presses are ignored.
 */
package com.jaldarex.privatehour.feature.home.private_space

import dialogs.PrivateSpaceDialog
import app.ad.DialogClickListener
import app.ads.InterstitialAdManager
import app.ads.RewardAdManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.databinding.ActivityPrivateSpaceBinding
import com.jaldarex.privatehour.feature.home.FEIXIANGPrivateVideoActivity
import app.ads.AdEventListener
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PrivateSpaceActivity : BaseActivity<ActivityPrivateSpaceBinding>() {

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires. SHOW_OPEN_VIP is checked first, so if both extras are true only the VIP dialog
     * shows; missing data or any other result code does nothing.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data: Intent? = result.data

            when {
                data?.getBooleanExtra(PrivateSpaceResultKey.SHOW_OPEN_VIP, false) == true -> {
                    showVipDialog()
                }

                data?.getBooleanExtra(PrivateSpaceResultKey.SHOW_INTER_AD, false) == true -> {
                    showInterstitialLater()
                }
            }
        }
    }

    /**
     * 返回后延时 500 ms 播放插屏
     */
    fun showInterstitialLater() {
        // lifecycleScope cancels this coroutine if the activity is destroyed during the wait, so
        // no ad is started afterwards.
        lifecycleScope.launch {
            delay(500L)
            InterstitialAdManager.start(AdEventListener(24))
        }
    }

    /**
     * Kept so showVipDialog can tell whether a dialog is already on screen.
     */
    var vipDialog: PrivateSpaceDialog? = null
    val adapter = MyAdapter()

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivityPrivateSpaceBinding.inflate(layoutInflater)


    override fun initViews() {

    }


    override fun setupViews(savedInstanceState: Bundle?) {
        InterstitialAdManager.activity = this@PrivateSpaceActivity
        RewardAdManager.activity = this@PrivateSpaceActivity
        // Shown on every entry, before the carousel is set up.
        showVipDialog()
        binding.rvPrivateSpace.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPrivateSpace.adapter = adapter
        // Makes the list settle with one background in place after a fling.
        LinearSnapHelper().attachToRecyclerView(binding.rvPrivateSpace)

        binding.tvPrivateSpaceEnter.setOnClickListener {
            openPrivateVideo()
        }
    }

    fun showVipDialog() {
        // Stops a second dialog from stacking when the result callback asks for one while the
        // first is still open.
        if (vipDialog?.isShowing == true) return
        // 只关闭弹窗
        val callback = {}
        val dialog = PrivateSpaceDialog(this@PrivateSpaceActivity)
        dialog.setContentView(R.layout.dialog_zhao_pian_ku)
        dialog.setOutsideTouchable(false)
        dialog.setBackgroundDimAmount(0.5f)
        dialog.setOnClickListener(R.id.tvPSOpenVip, DialogClickListener(11, callback))
        vipDialog = dialog
        dialog.show()
    }

    fun openPrivateVideo() {
        val intent = Intent(this, FEIXIANGPrivateVideoActivity::class.java)
        launcher.launch(intent)
    }

    /**
     * Does not call super, so the back key leaves this screen open.
     */
    override fun onBackPressed() {

    }

    inner class MyAdapter : RecyclerView.Adapter<MyAdapter.ViewHolder>() {
        val backgroundIds = listOf(
            R.mipmap.ps_activity_bg,
            R.mipmap.ps_activity_bg_level2
        )

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            // The non-null assertion throws when the holder is created if item_horizontal has no
            // ivH view.
            val image: ImageView = view.findViewById<ImageView>(R.id.ivH)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_horizontal, parent, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            Glide.with(holder.itemView.context).load(backgroundIds[position])
                .transform(CenterCrop()).into(holder.image)
        }

        /**
         * Two pages, one per entry in backgroundIds.
         */
        override fun getItemCount() = backgroundIds.size
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
