package com.jaldarex.privatehour

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import adapi.AdShowListener
import adbean.AdError
import adbean.AdEvent
import app.common.AdGlobals
import callback.AdDismissCallback
import com.jaldarex.jinshida_sdk.ad.AdHelper
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.databinding.ActivityMainBinding
import com.jaldarex.privatehour.feature.home.FEIXIANGHomeFragment
import com.jaldarex.privatehour.feature.home.FEIXIANGPrivateSpaceFragment
import com.jaldarex.privatehour.feature.home.private_space.PrivateSpaceActivity
import com.jaldarex.privatehour.feature.mine.FEIXIANGEMineFragment
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.EntryChecks
import kotlinx.coroutines.launch

/**
 * The main screen: home and mine tabs in a bottom navigation, plus the private-space items that
 * MainActivityStateHandler shows or hides; the main-screen splash ad and the ads before features.
 */
class FEIXIANGMainActivity : BaseActivity<ActivityMainBinding>() {

    companion object {
        /**
         * Runs [callback] after the ad a feature asks for, or at once when none is due: a reward
         * ad when the config turns on auto reward, else an interstitial. [callback] runs whether
         * the ad shows or fails.
         */
        @JvmStatic
        fun checkFeatureAd(activity: FEIXIANGMainActivity, feature: Feature, callback: () -> Unit, withAd: Boolean) {
            val adHelper = activity.adManager
            if (!withAd || adHelper == null || !EntryChecks.shouldShowAd(feature.entryId)) {
                callback()
                return
            }
            if (AdConfigUtil.getRewardAutoAb()?.auto_switch == true) {
                activity.showLoading()
                val shown = RewardLoadCallback(activity, feature, false)
                val failed = InterstitialAdCallback(activity, feature, 0)
                adHelper.showRewardAd(activity, object : AdDismissCallback {
                    override fun onAdShow(event: AdEvent?) { shown.invoke(event) }
                    override fun onAdClicked(event: AdEvent?) {}
                    override fun onAdFailed(error: AdError?) { failed.invoke(error); callback() }
                    override fun onAdRewarded(event: AdEvent?) {}
                    override fun onDismissed() { callback() }
                })
            } else {
                val shown = InterstitialAdCallback(activity, feature, 1)
                val failed = InterstitialAdCallback(activity, feature, 2)
                adHelper.showInterstitialAd(activity, object : AdShowListener {
                    override fun onShown(event: AdEvent?) { shown.invoke(event) }
                    override fun onClick(event: AdEvent?) {}
                    override fun onFail(error: AdError?) { failed.invoke(error); callback() }
                    override fun onDismissed() {
                        activity.interstitialShowing = false
                        callback()
                    }
                })
            }
        }
    }

    val viewModel: FEIXIANGMainViewModel by viewModels()

    /** The ad helper the SDK start created; null until then. */
    val adManager: AdHelper?
        get() = AdGlobals.adHelper

    /** True while this start came through the first-run resource page. */
    var isFirstLaunchResActivityProcess = true

    @JvmField
    var interstitialShowing = false

    @JvmField
    var adShown = false

    @JvmField
    var adShownTime = 0L

    /** Whether the bottom navigation shows the ad-free (request AD) layout. */
    private val requestAd = MutableLiveData(false)

    private val homeFragment by lazy { FEIXIANGHomeFragment() }
    private val mineFragment by lazy { FEIXIANGEMineFragment() }
    private val privateSpaceFragment by lazy { FEIXIANGPrivateSpaceFragment() }

    override fun inflateBinding(layoutInflater: LayoutInflater): ViewBinding =
        ActivityMainBinding.inflate(layoutInflater)

    override fun setupViews(savedInstanceState: Bundle?) {
        binding.navView.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_home -> show(homeFragment)
                R.id.navigation_mine -> show(mineFragment)
                R.id.navigation_wallpaper -> show(privateSpaceFragment)
                else -> {
                    startActivity(Intent(this, PrivateSpaceActivity::class.java))
                    return@setOnItemSelectedListener false
                }
            }
            true
        }
        binding.navView.selectedItemId = R.id.navigation_home
        requestAd.observe(this, LiveDataFunctionObserver(1, MainActivityStateHandler(this, 1)))
        showSplashAd()
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commit()
    }

    fun hideNavItem(id: Int) {
        binding.navView.menu.findItem(id)?.isVisible = false
    }

    fun hideLoadingDialog() {
        hideLoading()
    }

    /** Back on the home tab after the first-run resource page. */
    fun change() {
        binding.navView.selectedItemId = R.id.navigation_home
    }

    private fun showSplashAd() {
        val adHelper = adManager ?: return
        if (AdConfigUtil.isVip.value == true || !EntryChecks.shouldShowAd(Feature.MainScreen.entryId)) return
        val listener = SplashAdListener(this, 0)
        val shownListener = MainActivityAdListener(this)
        adHelper.showSplashAd(binding.splashContainer, object : AdShowListener {
            override fun onShown(event: AdEvent?) {
                listener.onShown(event)
                shownListener.onShown(event)
            }
            override fun onClick(event: AdEvent?) {}
            override fun onFail(error: AdError?) { listener.onFail(error) }
            override fun onDismissed() { listener.onDismissed() }
        })
    }

    /** After a failed main-screen splash the next one is loaded for a later hot start. */
    fun onSplashFailedToShow() {
        lifecycleScope.launch {
            adManager?.loadSplashAd(this@FEIXIANGMainActivity)
        }
    }
}
