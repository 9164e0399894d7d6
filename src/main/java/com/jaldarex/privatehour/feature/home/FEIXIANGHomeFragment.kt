/*
 * Home screen fragment that routes every feature tile through a gate choosing between the
 * subscription page, a rewarded-ad prompt or direct navigation, and that drives native,
 * interstitial and discount popups. A tile click goes to interceptFeature, which hands
 * FEIXIANGMainActivity.checkFeatureAd a once-only callback; that callback runs onFeatureClick,
 * which uses EntryChecks to pick launchVip, showTaskDialog or showRewardAdDialog, or
 * navigateToFeature. pendingRefresh is set by ad-free changes, the first activity result and some
 * navigations, and onResume consumes it to reload the native ad. paused links the pause callbacks
 * to the delayed first-start interstitial, and discountDialog lets the hot-video popup stand aside
 * while a discount popup is open.
 */
package com.jaldarex.privatehour.feature.home

import app.ads.NativeAdManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import coil.load
import com.jaldarex.privatehour.FEIXIANGMainActivity
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.MainHotVideoEntryAdapter
import com.jaldarex.privatehour.base.BaseFragment
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.PaidSkuBean
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.comman.R as CommonR
import com.jaldarex.privatehour.databinding.FragmentHomeBinding
import com.jaldarex.privatehour.dialog.FEIXIANGNewDiscountDialog
import com.jaldarex.privatehour.dialog.FEIXIANGRewardAdDialog
import com.jaldarex.privatehour.feature.home.amateur.FEIXIANGVideoListActivity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaFoldersActivity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGPlayerEncryptActivity
import com.jaldarex.privatehour.feature.home.hot_video.FEIXIANGHotVideoListActivity
import com.jaldarex.privatehour.feature.home.icon_replacement.EncryptionIntroductionActivity
import com.jaldarex.privatehour.feature.mine.FEIXIANGMineViewModel
import com.jaldarex.privatehour.feature.subscription.FEIXIANGSubPayViewModel
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.EntryChecks
import com.jaldarex.privatehour.utils.GridDecoration
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.hjq.window.EasyWindow
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ad.AdCountdownTimer
import app.ad.AdDismissListener
import app.ad.ClickActionHandler
import adapi.AdShowListener
import adbean.AdError
import adbean.AdEvent
import app.common.AdGlobals
import kotlin.jvm.internal.Ref

class FEIXIANGHomeFragment : BaseFragment<FragmentHomeBinding>() {
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        return FragmentHomeBinding.inflate(inflater)
    }

    override fun initObserver() {
        // The owner is the fragment, not the view, so this outlives view recreation; each
        // emission, including the held value delivered when the fragment starts, marks the native
        // ad for reload on the next resume.
        AdConfigUtil.isAdFree.observe(this) {
            pendingRefresh = true
        }
    }

    private val handler = Handler { false }
    /**
     * Set by onPause and onStop, cleared only at the end of the showFirstStartAd coroutine;
     * onResume does not clear it, so any pause since that coroutine last finished makes it skip
     * the interstitial.
     */
    private var paused = false
    /**
     * Consumed and reset in onResume, which calls showAd once per pending request.
     */
    private var pendingRefresh = false
    var rewardAdDialog: FEIXIANGRewardAdDialog? = null
    /**
     * Written by showTaskDialog before it calls createProgressSpan, whose fallback branch reads it
     * to compute the remaining percentage.
     */
    private var progress = 0.0
    var selectedProduct: PaidSkuBean.Product? = null
    var pendingExtra: String? = null
    private var countdownJob: Job? = null
    private var discountDialog: FEIXIANGNewDiscountDialog? = null
    var extraMap: MutableMap<String, Any>? = null
    val homeViewModel by viewModels<FEIXIANGHomeViewModel>()
    val mineViewModel by viewModels<FEIXIANGMineViewModel>(
        factoryProducer = { FEIXIANGMineViewModel.FACTORY }
    )
    val subPayViewModel by viewModels<FEIXIANGSubPayViewModel>()

    private val firstLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        pendingRefresh = true
    }

    /**
     * Whatever result code the subscription page returns, VIP state is re-read in a coroutine tied
     * to the fragment lifecycle.
     */
    private val payLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        lifecycleScope.launch {
            AdConfigUtil.refreshVipState()
        }
    }

    /**
     * The result is ignored; the launcher exists so FEIXIANGHotVideoListActivity.launch has a
     * registered launcher to start from.
     */
    val hotVideoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { }

    // 订阅页返回：未开通时提供看视频解锁
    val secondLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(), HomeCallbackHandler(this, 1)
    )

    val hotVideoVisibleKey = "isReportHotViewVisibleKey"

    val hotVideoListView: View get() = binding.rvHotVideoTab
    val entryView: View get() = binding.llCodeBook
    val contentLayout: View get() = binding.root

    override fun initViews(savedInstanceState: Bundle?) {
        // INVISIBLE rather than GONE keeps the tile's grid slot, so the other tiles do not shift.
        if (CommonUtils.isXiaomiChannel(requireContext())) {
            binding.replaceAppIconLayout.visibility = View.INVISIBLE
        }

        val playerEncryptLayout = binding.playerEncryptLayout
        val llCodeBook = binding.llCodeBook
        val replaceAppIconLayout = binding.replaceAppIconLayout

        if (CommonUtils.isXiaomiChannel(requireContext())) {
            replaceAppIconLayout.visibility = View.INVISIBLE
        }

        // Comparing with false means a LiveData that has no value yet (null) takes the else branch
        // and shows the entry.
        if (AdConfigUtil.showExtraEntries.value == false) {
            CommonUtils.setViewGone(llCodeBook)
        } else {
            CommonUtils.setViewVisible(llCodeBook)
        }

        // Lowercasing lets a stored "Organic" match; with no stored channel the default is empty
        // and the block below is skipped.
        val channel = PreferenceUtils.getString("config_channel", "").lowercase()

        if (channel == "organic") {
            val groupHotVideo = binding.groupHotVideo
            CommonUtils.setViewGone(groupHotVideo)

            CommonUtils.setViewGone(amateurImage())
            val llHot = binding.llHot
            CommonUtils.setViewGone(llHot)
            // A null showExtraEntries value counts as false here, so the audio tile is hidden
            // until the flag is explicitly true.
            audioLayout().visibility =
                if (AdConfigUtil.showExtraEntries.value == true) View.VISIBLE else View.GONE
        }

        // 音频
        audioLayout().setOnClickListener {
            // Every tile passes withAd = true; llAudio, llAudioHide and llMore all lead to
            // PrivacyAudio, and ivAmateur and IvVideoList both lead to VideoList.
            interceptFeature(VipInterceptor(Feature.PrivacyAudio), true)
        }

        // 说明本
        binding.llCodeBook.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.CodeBook), true)
        }
        // 隐私影视
        binding.privacyFilmLayout.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.PrivacyFilm), true)
        }
        // 隐私相册
        binding.privacyGalleryLayout.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.PrivacyGallery), true)
        }
        // 文档/文件隐藏
        binding.llFileHid.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.PrivacyDocAndTxt), true)
        }
        // 音频隐藏
        binding.llAudioHide.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.PrivacyAudio), true)
        }
        // 播放器加密
        binding.playerEncryptLayout.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.PlayerEncrypt), true)
        }
        // 替换应用图标
        binding.replaceAppIconLayout.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.ReplaceAppIcon), true)
        }

        // 素人视频
        amateurImage().setOnClickListener {
            interceptFeature(VipInterceptor(Feature.VideoList), true)
        }
        // 视频列表
        binding.IvVideoList.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.VideoList), true)
        }

        binding.llMore.setOnClickListener {
            interceptFeature(VipInterceptor(Feature.PrivacyAudio), true)
        }

        val rvHotVideoTab = hotVideoList()
        // Three-column grid with 8 dp spacing; the decoration's other arguments are passed through
        // unchanged.
        rvHotVideoTab.layoutManager = GridLayoutManager(requireContext(), 3)
        val spacing = CommonUtils.dpToPx(8)
        rvHotVideoTab.addItemDecoration(GridDecoration(spacing, CommonUtils.dpToPx(0), 12))
        val adapter = MainHotVideoEntryAdapter()
        // The adapter position travels as a string extra, so the third item becomes "2";
        // onFeatureClick and navigateToFeature parse it back into the entry id.
        adapter.setOnItemClickListener { _, _, position ->
            interceptFeature(VipInterceptor(Feature.HotVideo, position.toString()), true)
        }
        rvHotVideoTab.adapter = adapter
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed; the
        // load is triggered after observing so its result is delivered to this adapter.
        homeViewModel.hotVideoEntries.observe(viewLifecycleOwner) { adapter.submitList(it) }
        homeViewModel.loadHotVideoEntries()

        // When EntryChecks reports that entry 9 needs VIP, the button opens the discount popup;
        // otherwise it is hidden but keeps its space.
        if (EntryChecks.needVip(9)) {
            binding.flMainVipApply.setOnClickListener {
                showNewDiscountDialog()
            }
        } else {
            binding.flMainVipApply.visibility = View.INVISIBLE
        }

        // Keeps the code-book entry in sync with later flag changes; the check above only covers
        // the value present at view creation.
        AdConfigUtil.showExtraEntries.observe(viewLifecycleOwner) { visible ->
            if (visible == true) {
                CommonUtils.setViewVisible(binding.llCodeBook)
            } else {
                CommonUtils.setViewGone(binding.llCodeBook)
            }
        }
        // Runs on every view creation whether or not pendingRefresh is set.
        showAd() // 首页广告显示
    }

    /**
     * Shows an interstitial only after the user has clicked a home feature at least once, which
     * onFeatureClick records in key_click_function. The listener only logs, and nothing happens if
     * the activity has no adManager. It is used as the cancel action of the reward dialog.
     */
    fun showFeatureAd(feature: Feature) {
        val activity = requireActivity() as FEIXIANGMainActivity
        if (PreferenceUtils.getBoolean("key_click_function", false)) {
            val callback = object : AdShowListener {
                override fun onShown(event: AdEvent?) { Log.d("HomeFragment", "interstitial shown: ${feature.name}") }
                override fun onClick(event: AdEvent?) {}
                override fun onFail(error: AdError?) {}
                override fun onDismissed() { Log.d("HomeFragment", "interstitial closed: ${feature.name}") }
            }
            activity.adManager?.showInterstitialAd(activity, callback)
        }
    }

    /**
     * The local flag is captured by the lambda, so onFeatureClick runs at most once for this click
     * even if checkFeatureAd invokes the callback more than once.
     */
    fun interceptFeature(interceptor: VipInterceptor, withAd: Boolean) {
        // 回调只处理一次
        var handled = false
        val callback = {
            if (!handled) {
                handled = true
                onFeatureClick(interceptor)
            }
        }
        // The host activity must be FEIXIANGMainActivity; the cast throws ClassCastException
        // otherwise.
        FEIXIANGMainActivity.checkFeatureAd(
            requireActivity() as FEIXIANGMainActivity,
            interceptor.feature,
            callback,
            withAd
        )
    }

    private fun amateurImage(): ImageView {
        return binding.ivAmateur
    }

    private fun audioLayout(): LinearLayoutCompat {
        return binding.llAudio
    }

    private fun hotVideoList(): RecyclerView {
        return binding.rvHotVideoTab
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AdConfigUtil.showExtraEntries.removeObservers(viewLifecycleOwner)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    /**
     * The order matters: reload a pending native ad, resolve the first-start flag, clear the ad
     * container when ad-free, schedule the interstitial, then clear the flag. On a first install
     * the stored flag defaults to true, so unless key_NO_first_show_flow is set nothing is
     * scheduled. The flag is then written false, so on the next resume !isFirstStartNoAd is true
     * and the interstitial is scheduled if the user is not ad-free.
     */
    override fun onResume() {
        super.onResume()

        // 重置数据
        if (pendingRefresh) {
            showAd()
            pendingRefresh = false
        }

        // 首次启动不显示广告的标记
        var value = AdConfigUtil.firstStartNoAd
        // The in-memory copy takes precedence, and preferences are read only when it is still
        // null; the default true treats a missing key as a first start.
        if (value == null) {
            value =
                PreferenceUtils.getBoolean(
                    "config_is_first_start_no_ad", true
                )
            AdConfigUtil.firstStartNoAd = value
        }
        val isFirstStartNoAd = value

        // 去广告场景移除广告
        if (AdConfigUtil.isAdFree.value == true) {
            // Only adContainer is emptied here; the native ad shown by showAd lives in adYS.
            binding.adContainer.removeAllViews()
        }

        // 不再显示首次引导流程或非首次启动，且未去广告时延迟展示广告
        if ((PreferenceUtils.getBoolean("key_NO_first_show_flow", false) || !isFirstStartNoAd)
            && AdConfigUtil.isAdFree.value == false
        ) {
            // Three seconds here plus the two-second delay inside showFirstStartAd give roughly
            // five seconds from resume to the interstitial check; every qualifying resume posts
            // another one.
            binding.adContainer.postDelayed({
                showFirstStartAd()
            }, 3000)
        }

        // This must come after isFirstStartNoAd was captured above, or the first launch would be
        // treated as a repeat start.
        AdConfigUtil.firstStartNoAd = false
        PreferenceUtils.putValue(false, "config_is_first_start_no_ad")
        // Both popups are posted so they run after the current layout pass. showHotVideoDialog
        // posts its tip dialog once more, so that tip runs after the discount popup posted below;
        // its discountDialog check only sees a popup that was already open.
        hotVideoList().post {
            showHotVideoDialog()
        }
        // 显示折扣弹窗
        binding.privacyGalleryLayout.post {
            showNewDiscountDialog()
        }
    }

    override fun onStop() {
        super.onStop()
        paused = true
    }

    private fun hideBlurView() {
        CommonUtils.setViewGone(binding.shapeBlurView)
    }

    /**
     * Nothing happens when isAdFree is true or still null. The container is assigned on the shared
     * NativeAdManager, so it always points at this fragment's adYS after the call.
     */
    fun showAd() {
        // 首页广告
        if (AdConfigUtil.isAdFree.value == false) {
            NativeAdManager.loadNativeAd(
                requireActivity(),
                {},
                0
            )

            NativeAdManager.container = binding.adYS
            NativeAdManager.showNativeAd()
        }
    }

    private fun showFirstStartAd() {
        // Runs in lifecycleScope, so the delay is cancelled with the fragment. The first run ever
        // only records KEY_NO_FIRST_START_SHOW_AD as true and shows nothing. Later runs show an
        // interstitial only if the fragment was not paused, the first-start flag is not true and
        // the user is not ad-free. paused is cleared at the end in every case.
        lifecycleScope.launch {
            delay(2000)
            val noFirstStartShowAd = PreferenceUtils.getBoolean(
                "KEY_NO_FIRST_START_SHOW_AD",
                false
            )
            if (noFirstStartShowAd) {
                if (!paused) {
                    val activity = requireActivity()
                    // onResume has already set the flag to false by the time this runs, so the
                    // preference fallback applies only if the flag was reset to null in between.
                    if (AdConfigUtil.firstStartNoAd == null) {
                        AdConfigUtil.firstStartNoAd =
                            PreferenceUtils.getBoolean("config_is_first_start_no_ad", true)
                    }
                    if (AdConfigUtil.firstStartNoAd != true && AdConfigUtil.isAdFree.value == false) {
                        CommonUtils.showInterstitialAd(emptyMap(), activity)
                    }
                }
            }
            if (!noFirstStartShowAd) {
                PreferenceUtils.putValue(
                    true,
                    "KEY_NO_FIRST_START_SHOW_AD"
                )
            }
            paused = false
        }
    }

    companion object {
        @JvmStatic
        fun hasRewardAdId(): Boolean {
            val bean = AdConfigUtil.getAdStyle()
            if (bean == null || bean.ad_id.isNullOrEmpty()) {
                return false
            }
            return !AdConfigUtil.getAdStyle()?.ad_id?.get(0)?.reward.isNullOrEmpty()
        }
    }

    /**
     * Returns early while a discount popup is already showing, so repeated resumes do not stack
     * popups.
     */
    private fun showNewDiscountDialog() {
        if (discountDialog != null && discountDialog!!.isShowing) {
            return
        }
        val activity = getActivity()
        val onClose = {
            binding.flMainVipApply.visibility = View.INVISIBLE
        }
        val onConfirm = {
            EntryChecks.launchVip(requireContext(), payLauncher, VipInterceptor(Feature.MainScreen))
        }
        val dialog = FEIXIANGNewDiscountDialog(activity)
        dialog.setContentView(R.layout.dialog_new_discount)
        dialog.setOutsideTouchable(false)
        dialog.setBackgroundDimAmount(0.5f)
        dialog.setText(
            R.id.btnLook,
            if (FEIXIANGNewDiscountDialog.shouldShowNewDiscount()) {
                dialog.context.getString(R.string.look_video_get)
            } else {
                dialog.context.getString(R.string.immediate_use)
            }
        )

        val topImage = if (!FEIXIANGNewDiscountDialog.shouldShowNewDiscount()) {
            val bean = AdConfigUtil.getEnterProcess()
            if (bean == null || bean.reduce_ad_switch) {
                R.drawable.ic_successfully_claimed
            } else {
                R.drawable.ic_new_discount_top
            }
        } else {
            R.drawable.ic_new_discount_top
        }
        dialog.setImageDrawable(R.id.imageTop, ContextCompat.getDrawable(dialog.context, topImage))

        val collectedVisibility = if (!FEIXIANGNewDiscountDialog.shouldShowNewDiscount()) {
            val bean = AdConfigUtil.getEnterProcess()
            if (bean == null || bean.reduce_ad_switch) View.VISIBLE else View.INVISIBLE
        } else {
            View.INVISIBLE
        }
        dialog.setVisibility(R.id.imageCollected, collectedVisibility)

        // The countdown is stopped and cleared before closing so it cannot fire after the popup is
        // gone; onClose also hides the VIP apply button.
        dialog.setOnClickListener(R.id.imageDelete, EasyWindow.OnClickListener<View> { _, _ ->
            dialog.countDownTimer?.cancel()
            dialog.countDownTimer = null
            dialog.cancel()
            onClose()
        })
        dialog.setOnClickListener(R.id.btnLook, ClickActionHandler(0, dialog, activity, ActionCallback { onConfirm() }))

        // Marks the mode just shown; the countdown check below reads these same keys.
        if (FEIXIANGNewDiscountDialog.shouldShowNewDiscount()) {
            CommonUtils.reportEvent("coupon_show", mapOf("button_type" to 2))
            PreferenceUtils.putValue(true, "KEY_SAVA_SHOWED_NEW_DISCOUNT_DIALOG")
        } else {
            val bean = AdConfigUtil.getEnterProcess()
            if (bean != null && !bean.reduce_ad_switch) {
                CommonUtils.reportEvent("coupon_show", mapOf("button_type" to 1))
            } else {
                CommonUtils.reportEvent("coupon_get_show", null)
            }
            PreferenceUtils.putValue(true, "KEY_SAVA_SHOWED_GET_DISCOUNT_DIALOG")
        }

        // When the product price is below the coupon price the popup is closed before being shown
        // and is not stored in discountDialog.
        dialog.initPrices()
        if (dialog.productPrice < dialog.couponPrice) {
            CommonUtils.showToastText(dialog.context, "原价小于优惠后价格")
            onClose()
            dialog.cancel()
            return
        }
        // "#.##" drops trailing zeros and rounds to two decimals, so a price of 12.0 with a coupon
        // of 2.0 shows "10", and 9.99 with 3 shows "6.99".
        dialog.setText(R.id.tvPrice, DecimalFormat("#.##").format(dialog.productPrice - dialog.couponPrice))

        val shownNewDiscount = PreferenceUtils.getBoolean("KEY_SAVA_SHOWED_NEW_DISCOUNT_DIALOG", false)
        val shownGetDiscount = PreferenceUtils.getBoolean("KEY_SAVA_SHOWED_GET_DISCOUNT_DIALOG", false)
        val autoBean = AdConfigUtil.getRewardAutoAb()
        // The countdown starts only with auto_switch and reduce_ad_switch on, the new-discount
        // mode already shown and the get-discount mode never shown. The keys were written just
        // above, so this holds after a new-discount showing but never during a get-discount
        // showing.
        if (autoBean != null && autoBean.auto_switch) {
            val processBean = AdConfigUtil.getEnterProcess()
            if (processBean != null && processBean.reduce_ad_switch && shownNewDiscount && !shownGetDiscount) {
                val bean = AdConfigUtil.getEnterProcess()
                if (bean != null && bean.reduce_ad_switch) {
                    // 倒计时显示
                    dialog.countDownTimer = AdCountdownTimer(dialog, activity!!, mode = 0).start()
                    activity?.lifecycle?.addObserver(dialog)
                }
            }
        }
        // Stored before show so the guards in this method and in showHotVideoDialog can see the
        // open popup.
        discountDialog = dialog
        dialog.show()
    }

    /**
     * Builds a new dialog on every call and replaces rewardAdDialog. HotVideo gets its own texts,
     * and every other feature shares one set.
     */
    fun showRewardAdDialog(feature: Feature, cancelCallback: () -> Unit, confirmCallback: (Boolean) -> Unit) {
        val activity: FragmentActivity = requireActivity()
        rewardAdDialog = FEIXIANGRewardAdDialog(activity)
        rewardAdDialog!!.setContentView(R.layout.dialog_reward_ad)
        rewardAdDialog!!.setText(
            R.id.description,
            if (feature == Feature.HotVideo) "观看视频，解锁该功能" else "仅需观看一次，就能使用功能"
        )

        rewardAdDialog!!.setText(
            R.id.title,
            if (feature == Feature.HotVideo) activity.run {
                val text = getString(R.string.unlock_text)
                val color = getColor(CommonR.color.c_F84080)
                text?.let {
                    SpannableString(it).apply {
                        // The highlighted phrase is three characters long, so the span covers
                        // index to index + 3; if the phrase is absent the text stays uncoloured.
                        val index = it.indexOf("免费享", 0) // 查找“免费享”的位置
                        if (index != -1) {
                            setSpan(ForegroundColorSpan(color), index, index + 3, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                }
            } else {
                "观看视频解锁该功能"
            }
        )

        rewardAdDialog!!.setText(
            R.id.confirm_button,
            if (feature == Feature.HotVideo) "免费解锁榜单" else "免费解锁功能"
        )
        rewardAdDialog!!.setOutsideTouchable(false)
        rewardAdDialog!!.setBackgroundDimAmount(0.5f)
        rewardAdDialog!!.setOnClickListener(R.id.confirm_button, ClickActionHandler(1, rewardAdDialog, feature, confirmCallback))
        // The cancel listener captures this local, so it stops the timer of this dialog even after
        // rewardAdDialog has been replaced by a later call.
        val dialog = rewardAdDialog!!
        rewardAdDialog!!.setOnClickListener(R.id.cancel, EasyWindow.OnClickListener<View> { window, _ ->
            dialog.countDownTimer?.cancel()
            dialog.countDownTimer = null
            window.cancel()
            cancelCallback.invoke()
        })

        // 视频模糊图
        run {
            val imageView = rewardAdDialog!!.findViewById<AppCompatImageView>(R.id.blurImage)!!

            imageView.load("http://media.example/video/ic_pic_blur_2.png")
            CommonUtils.setViewVisible(imageView)
        }

        val imageSweep = rewardAdDialog!!.findViewById<AppCompatImageView>(R.id.imageBtnSweep)
        val view = rewardAdDialog!!.findViewById<LinearLayout>(R.id.btnLock)
        // Posted so btnLock has been measured; the sweep image slides the button's width once,
        // over one second.
        view.post {
            imageSweep.animate().translationX(view.width.toFloat()).setDuration(1000).start()
        }

        CommonUtils.reportEvent(
            "ad_unlock_show",
            mapOf("sub_function" to feature.entryId)
        )

        // 未开启自动跳转时不显示倒计时组件
        if (AdConfigUtil.getRewardAutoAb()?.auto_switch != true) {
            rewardAdDialog!!.findViewById<View>(R.id.tv_countdown).run {
                CommonUtils.setViewGone(this)
            }
        } else {
            // 倒计时显示
            rewardAdDialog!!.countDownTimer = AdCountdownTimer(
                rewardAdDialog!!,
                confirmCallback,
                mode = 1,
            ).start()
            Log.e("AD_SDK ", "CountDownTimer创建:" + rewardAdDialog!!.countDownTimer.toString())
            activity?.lifecycle?.addObserver(rewardAdDialog!!) //跟随lifecycle生命周期结束回收timer
        }

        Log.e("AD_SDK ", "RewardAdDialog创建弹框:" + rewardAdDialog!!.toString())
        rewardAdDialog?.show()
    }

    /**
     * Skipped while a discount popup is open. Unlock opens the hot list at entry 0 and pay opens
     * the subscription page; the dialog itself is built by homeViewModel.showHotVideoTipDialog.
     */
    private fun showHotVideoDialog() {
        if (discountDialog != null && discountDialog!!.isShowing) {
            return
        }
        val model = homeViewModel
        val activity = requireActivity()
        // 免费解锁
        val onUnlock = {
            FEIXIANGHotVideoListActivity.launch(
                requireContext(),
                hotVideoLauncher,
                0
            )
        }
        val onPay = {
            EntryChecks.launchVip(requireContext(), payLauncher, VipInterceptor(Feature.HotVideo))
        }
        hotVideoList().post {
            model.showHotVideoTipDialog(this, activity, Feature.HotVideo, onUnlock, onPay)
        }
    }

    /**
     * 显示任务进度弹窗
     * @param entryId 榜单入口
     */
    fun showTaskDialog(entryId: Int) {
        val type = homeViewModel.createTaskTarget(entryId).type
        Log.e("HomeFragment", "showTaskDialog: $type")
        // Type 1 truncates the target value to a whole number and other types keep it as is;
        // progress must be set before createProgressSpan, whose fallback text is derived from it.
        val number: Number = if (type == 1) {
            homeViewModel.createTaskTarget(entryId).value.toInt()
        } else {
            homeViewModel.createTaskTarget(entryId).value
        }
        progress = number.toDouble()
        val spannableString = createProgressSpan(entryId)
        val window = EasyWindow.with(requireActivity())
        window.setContentView(R.layout.dialog_hot_video_task)

        val decimalFormat = DecimalFormat("#.#######") // 最多保留7位小数
        // Up to seven decimals with trailing zeros dropped, so 99.123456789 is shown as
        // "99.1234568%".
        val formattedProgress = decimalFormat.format(progress)
        window.setText(R.id.progressText, "$formattedProgress%")
        window.setText(R.id.title, spannableString)
        val progressBar = window.findViewById<View>(R.id.progressBar) as ProgressBar
        // Values from 99 up to but not including 100 are drawn as 97, so 99.5 shows 97, while 98.7
        // shows 98 and 100 shows 100.
        progressBar.progress =
            if (progress >= 99 && progress < 100) 97 else progress.toInt() // 99~100 之间显示为 97
        val confirmButton = window.findViewById<View>(R.id.confirm_button)
        val imageSweep = window.findViewById<View>(R.id.imageBtnSweep)
        confirmButton.post {
            imageSweep.animate().translationX(confirmButton.width.toFloat()).setDuration(1000).start()
        }
        window.setOutsideTouchable(false)
        window.setBackgroundDimAmount(0.5f)

        // Confirm closes this popup and opens the reward dialog with a no-op cancel; watching the
        // ad then goes through playRewardAd with the same entry id.
        window.setOnClickListener(R.id.confirm_button, EasyWindow.OnClickListener<View> { _, _ ->
            window.cancel()
            showRewardAdDialog(Feature.HotVideo, {}, { _ ->
                playRewardAd(VipInterceptor(Feature.HotVideo, entryId.toString()))
            })
        })
        window.setOnClickListener(R.id.cancel, EasyWindow.OnClickListener<View> { dialog, _ ->
            dialog.cancel()
        })
        window.show()
    }

    /**
     * 创建任务进度提示文字
     */
    private fun createProgressSpan(entryId: Int): SpannableString {
        val target = homeViewModel.createTaskTarget(entryId) // 获取当前任务进度
        val progressRandom = (10..40).random()
        // Types 1 and 2 use fixed texts with a fixed highlighted phrase. Any other type shows what
        // remains to 100, so a progress of 87.5 gives "12.5%", and that figure is highlighted.
        val spannableString = when (target.type) {
            1 -> { // 次数
                CommonUtils.highlightText(
                    ContextCompat.getColor(requireContext(), CommonR.color.c_F43FA5),
                    ContextCompat.getColor(requireContext(), CommonR.color.c_f16eeb),
                    "再看一个视频，即将解锁海量素人资源",
                    "再看一个"
                )
            }
            2 -> { // 比例
                CommonUtils.highlightText(
                    ContextCompat.getColor(requireContext(), CommonR.color.c_F43FA5),
                    ContextCompat.getColor(requireContext(), CommonR.color.c_f16eeb),
                    "即将解锁50G榜单资源，再看一个视频即可查看",
                    "50G榜单资源"
                )
            }
            else -> {
                val infoString = progress.toString()
                val precision = if (infoString.contains('E') || infoString.contains('e')) {
                    try {
                        BigDecimal(infoString).scale() // 对科学计数法字符串使用 BigDecimal
                    } catch (e: Exception) {
                        0 // 解析失败时默认精度为 0
                    }
                } else {
                    infoString.indexOf('.').let { if (it == -1) 0 else infoString.substring(it + 1).length } // 对非科学计数法字符串计算小数点后长度
                }

                val decimalFormat = DecimalFormat("#.#######") // 最多保留7位小数
                val formattedProgress = decimalFormat.format(100 - progress)
                val string = "还差${formattedProgress}%加载全部资源"
                CommonUtils.highlightText(
                    ContextCompat.getColor(requireContext(), CommonR.color.c_F43FA5),
                    ContextCompat.getColor(requireContext(), CommonR.color.c_f16eeb),
                    string,
                    "${formattedProgress}%"
                )
            }
        }
        return spannableString
    }

    /**
     * 功能点击处理：按权限跳转订阅页、弹出激励广告弹窗或直接进入功能
     */
    fun onFeatureClick(interceptor: VipInterceptor) {
        // 记录是否点击过主页功能
        if (!PreferenceUtils.getBoolean("key_click_function", false)) {
            PreferenceUtils.putValue(true, "key_click_function")
        }
        if (interceptor.feature != Feature.HotVideo) {
            CommonUtils.reportEvent(
                "main_function",
                mapOf("sub_function" to interceptor.feature.entryId)
            )
        }
        val entryId = interceptor.feature.entryId
        // VIP-gated entries always go to the subscription page first. Reward-gated entries need a
        // configured reward id; otherwise they fall through to direct navigation.
        if (EntryChecks.needVip(entryId)) {
            val context = requireContext()
            EntryChecks.launchVip(context, payLauncher, interceptor)
        } else if (EntryChecks.needRewardAd(entryId) && FEIXIANGHomeFragment.hasRewardAdId()) {
            val extraStr = interceptor.extra
            if (interceptor.feature == Feature.HotVideo) {
                // 已有任务进度时显示任务进度弹窗
                val entry = homeViewModel.createTaskTarget(extraStr!!.toInt())
                if (entry.type > 0) {
                    showTaskDialog(extraStr.toInt())
                } else {
                    // 带倒计时显示弹框
                    showRewardAdDialog(
                        interceptor.feature,
                        { showFeatureAd(interceptor.feature) },
                        { _ -> playRewardAd(interceptor) }
                    )
                }
            } else {
                // 带倒计时显示弹框
                showRewardAdDialog(
                    interceptor.feature,
                    { showFeatureAd(interceptor.feature) },
                    { _ -> playRewardAd(interceptor) }
                )
            }
        } else {
            navigateToFeature(interceptor)
        }
    }

    /**
     * 播放激励广告，获得奖励后进入功能（AdDismissListener 负责结果）
     */
    fun playRewardAd(interceptor: VipInterceptor) {
        // Nothing happens when no rewardAdHelper is set. A fresh BooleanRef is passed on each
        // call, so each showing starts with its own flag.
        AdGlobals.rewardAdHelper?.showRewardAd(
            requireActivity(),
            AdDismissListener(2, Ref.BooleanRef(), this, interceptor)
        )
    }

    /**
     * Goes straight to navigation without the VIP or reward checks.
     */
    fun playHotVideo(index: Int) {
        navigateToFeature(VipInterceptor(Feature.HotVideo, index.toString()))
    }

    fun navigateToFeature(interceptor: VipInterceptor) {
        // Only PrivacyFilm and PrivacyGallery mark pendingRefresh, so the native ad reloads when
        // the user returns from those two. The four media features share
        // FEIXIANGMediaFoldersActivity and differ only in the media_type extra. Features without a
        // branch do nothing.
        when (interceptor.feature) {
            Feature.PrivacyFilm -> {
                pendingRefresh = true
                requireActivity().startActivity(Intent(requireContext(), FEIXIANGMediaFoldersActivity::class.java)
                    .apply {
                        putExtra("media_type", "film_privacy")
                    }
                )
            }

            Feature.PrivacyGallery -> {
                pendingRefresh = true
                requireActivity().startActivity(Intent(requireContext(), FEIXIANGMediaFoldersActivity::class.java)
                    .apply {
                        putExtra("media_type", "gallery_privacy")
                    }
                )
            }

            Feature.PrivacyDocAndTxt -> {
                requireActivity().startActivity(Intent(requireContext(), FEIXIANGMediaFoldersActivity::class.java)
                    .apply {
                        putExtra("media_type", "doc_and_txt_privacy")
                    }
                )
            }

            Feature.PrivacyAudio -> {
                // The position is sent as the string "1".
                CommonUtils.reportEvent(
                    "audio_enter",
                    mapOf("pisition_id" to 1.toString())
                )
                requireActivity().startActivity(Intent(requireContext(), FEIXIANGMediaFoldersActivity::class.java)
                    .apply {
                        putExtra("media_type", "audio_privacy")
                    }
                )
            }

            Feature.PlayerEncrypt -> {
                requireActivity().startActivity(Intent(requireContext(), FEIXIANGPlayerEncryptActivity::class.java)
                    .apply {
                        putExtra("FROM_SET", true) // 不为空表示由设置页面进入
                    }
                )
            }

            Feature.ReplaceAppIcon -> {
                val intent = Intent(requireContext(), EncryptionIntroductionActivity::class.java)
                requireActivity().startActivity(intent)
            }

            Feature.HotVideo -> {
                // A missing extra opens the hot list at entry 0; a non-numeric extra throws
                // NumberFormatException.
                val entryId = interceptor.extra?.toInt() ?: 0

                FEIXIANGHotVideoListActivity.launch(
                    requireContext(),
                    hotVideoLauncher,
                    entryId
                )
            }

            Feature.CodeBook -> {
                // The activity is resolved by name at runtime, so the string must match the class
                // exactly or ClassNotFoundException is thrown.
                val codeBookActivityClass =
                    Class.forName("com.jaldarex.privatehour.feature.codebook.CodeBookActivity")
                requireActivity().startActivity(Intent(requireContext(), codeBookActivityClass))
            }

            Feature.VideoList -> {
                requireActivity().startActivity(Intent(requireContext(), FEIXIANGVideoListActivity::class.java))
            }

            else -> {}
        }
    }
}
