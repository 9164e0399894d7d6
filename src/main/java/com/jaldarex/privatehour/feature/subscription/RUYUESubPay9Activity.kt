/*
 * Shows a subscription purchase page: it reads a style config and an interceptor passed as JSON
 * intent extras, fills up to two product rows from AdConfig's SKUs, and pays for the chosen row
 * through the view model. refreshProducts is the hub. It runs once in initView and again on every
 * AdConfig.productsLiveData change, rebuilding products, prices, row visibility and
 * selectedProduct. The row click listeners, refreshProducts and the pay methods share
 * selectedIndex and selectedProduct, and the pay methods refuse to pay while selectedProduct is
 * null. A one-hour promotion countdown, a pulsing pay button and a hand animation run while the
 * page is open, and onDestroy stops them. After a payment, config is reloaded through
 * payLauncher's result or, after WeChat, in onResume.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.Toast
import android.widget.VideoView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.FEIXIANGMemberPriorityAdapter
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.PaidSkuBean
import com.jaldarex.privatehour.bean.PaidStyleBean
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.bean.YunyingPayShowType
import com.jaldarex.privatehour.bean.YunyingPayWay
import com.jaldarex.privatehour.databinding.ActivitySubPay9Binding
import com.jaldarex.privatehour.utils.AdConfig
import com.jaldarex.privatehour.utils.AppContext
import com.jaldarex.privatehour.utils.dpToPx
import com.jaldarex.privatehour.utils.setViewVisible
import androidx.media3.common.util.ViewHelper
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import com.jaldarex.privatehour.utils.LinearDecoration
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlinx.coroutines.launch
import state.PremiumState
import app.ad.AdCountdownTimer
import java.math.BigDecimal
import java.math.RoundingMode

@SuppressLint("MissingInflatedId")
class RUYUESubPay9Activity : BaseActivity<ActivitySubPay9Binding>() {
    /**
     * Milliseconds since the stored first-visit time, set in initView after the first
     * refreshProducts call. While it is still 0, the promotion test in refreshProducts passes for
     * any first product whose tag is not 2.
     */
    var elapsedMillis: Long = 0
    /**
     * Set only by payByWechat; onResume clears it and reloads config once.
     */
    var needsRefresh: Boolean = false
    val viewModel: FEIXIANGSubPayViewModel by viewModels()
    /**
     * Passed unchanged to both view-model pay calls; nothing in this class assigns it.
     */
    var payTag: String? = null
    /**
     * Parsed in initView from "sub_page_interceptor_arg"; its feature.entryId identifies this
     * entry point for tracking and for the shown-entries preference.
     */
    lateinit var interceptor: VipInterceptor
    @JvmField
    var entryId = 0
    @JvmField
    var showEntry: Boolean = false
    /**
     * 0 for the first row, 1 for the second; refreshProducts resets it to 0 when fewer than two
     * products remain.
     */
    var selectedIndex = 0
    /**
     * Price of products[0] as set by refreshProducts: originalPrice when the discount coupon
     * applies, amount otherwise. It feeds the countdown price.
     */
    var basePrice: Double = 0.0
    /**
     * Daily price text from the view model, updated only in the no-coupon branch of
     * refreshProducts.
     */
    var priceText: String = "0.01"
    @JvmField
    var selectedProduct: PaidSkuBean.Product? = null
    var countdownTimer: CountDownTimer? = null
    @JvmField
    var pulseAnimator: ValueAnimator? = null
    var handAnimator: AnimatorSet? = null
    @JvmField
    var subConfig: PaidStyleBean.SubConfig? = null
    /**
     * Tracking map built by the last pay call and handed to the view model.
     */
    var trackParams: Map<String, Any?> = emptyMap()
    var hasProducts = false
    /**
     * Whatever result code the launched pay screen returns, config is reloaded in lifecycleScope.
     */
    private val payLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch {
                AdConfig.loadConfig()
            }
        }
    /**
     * Lazy, so the adapter is only built when sub_style 9 needs the feature list.
     */
    private val adapterDelegate = lazy {
        FEIXIANGMemberPriorityAdapter()
    }
    /**
     * Runs the delayed pulse restarts; onDestroy removes all its callbacks.
     */
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt by refreshProducts; only indexes 0 and 1 are shown and selectable.
     */
    val products = ArrayList<PaidSkuBean.Product>()

    init {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }
    }

    val itemLay1: ConstraintLayout
        get() = binding.itemLay1

    val itemLay2: ConstraintLayout
        get() = binding.itemLay2

    val playView: VideoView
        get() = binding.playView

    val radioButtonMember: CheckBox
        get() = binding.radioButtonMember

    /**
     * FLAG_SECURE keeps the window out of screenshots and screen recordings. The binding and
     * subConfig both come from here, and initView uses both.
     */
    override fun createBinding(inflater: LayoutInflater): ActivitySubPay9Binding {
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        subConfig =
            Gson().fromJson(intent.getStringExtra("sub_page_style_arg"), PaidStyleBean.SubConfig::class.java)
        Log.d("DZ", "createBinding: ${AdConfig.paidSku.products}")
        Log.d("DZ", "createBinding: ${subConfig}")
        return ActivitySubPay9Binding.inflate(inflater)
    }

    override fun initData() {}

    override fun initView(savedInstanceState: Bundle?) {
        PremiumState.attach(this)
        // Back closes the page directly.
        onBackPressedDispatcher.addCallback {
            finish()
        }

        AppContext.context
        interceptor = Gson().fromJson(
            intent.getStringExtra("sub_page_interceptor_arg"),
            VipInterceptor::class.java
        )

        // showEntry is true when this entry's "_id" mark is in the stored "sub_show_entry" list. trackShow
        // reads it before the preference is written below.
        entryId = interceptor.feature.entryId
        val shownEntries = PreferenceUtils.getString("sub_show_entry", "")
        showEntry = shownEntries.split(',').contains("_$entryId")

        viewModel.trackShow(entryId, showEntry, subConfig)
        if (!showEntry) {
            // Example: a stored value of "" with entry 7 writes "_7"; a stored value of "_3"
            // writes "_3,_7".
            PreferenceUtils.putValue(if (shownEntries.isEmpty()) "_$entryId" else "$shownEntries,_$entryId", "sub_show_entry")
        }

        with(binding) {
            val view = closeIv
            // sub_close 3 hides the close button, 2 picks the alternate icon, and any other value
            // shows the default icon.
            view.visibility = if (subConfig?.sub_close == 3) View.GONE else View.VISIBLE
            view.setImageResource(
                if (subConfig?.sub_close == 2) R.mipmap.ic_close_wsy else com.jaldarex.privatehour.comman.R.mipmap.ic_close
            )
            view.setOnClickListener(SubPay9ClickListener(this@RUYUESubPay9Activity, 5))
            findViewById<View>(R.id.memberProtocolTv)?.setOnClickListener(SubPay9ClickListener(this@RUYUESubPay9Activity, 6))

            val tv = memberTv
            // The agreement box starts ticked unless sub_style is 1.
            radioButtonMember.isChecked = subConfig?.sub_style != 1
            tv.paintFlags = tv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The member agreement page, as the other pay pages open it.
            tv.setOnClickListener(SubPay9ClickListener(this@RUYUESubPay9Activity, 6))

            // Only style 9 shows the feature list and a looping bundled video.
            if (subConfig?.sub_style == 9) {
                val mRecyclerView = styleRecyclerView
                val adapter = adapterDelegate.value
                adapter.submitList(viewModel.getFeatureDescriptions(subConfig?.sub_style ?: 0))
                mRecyclerView.adapter = adapter
                mRecyclerView.layoutManager =
                    LinearLayoutManager(mRecyclerView.context, LinearLayoutManager.VERTICAL, false)
                mRecyclerView.addItemDecoration(LinearDecoration(dpToPx(6)))

                playView.setViewVisible()
                playView.setVideoURI(Uri.parse("android.resource://" + packageName + "/" + R.raw.sub_video))
                playView.start()
                playView.setOnPreparedListener { it.isLooping = true }
            }
            // Runs before the countdown code below, so basePrice is set when the promotion price
            // is derived.
            refreshProducts()

            val btnPay = openTvLayout
            // The agreement box must be ticked; the listener prompts otherwise, then pays.
            btnPay.setOnClickListener(SubPay9ClickListener(this@RUYUESubPay9Activity, 0))

            // Ticks and unticks of the agreement box are reported.
            radioButtonMember.setOnCheckedChangeListener(SubPayCheckListener(6))
            // products[0] exists whenever this item can be tapped, because refreshProducts
            // makes itemLay1 INVISIBLE when the list is empty, and invisible views get no clicks.
            itemLay1.setOnClickListener {
                selectedIndex = 0
                setItem1Selected(true)
                setItem2Selected(false)
                selectedProduct = products[0]
            }

            itemLay2.setOnClickListener {
                selectedIndex = 1
                setItem1Selected(false)
                setItem2Selected(true)
                // products[1] exists whenever this row is tappable, because refreshProducts hides
                // itemLay2 for fewer than two products.
                selectedProduct = products[1]
            }

            val rootView = contentLayout
            if (rootView.isLaidOut && !rootView.isLayoutRequested) {
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(displayMetrics)
            } else {
                rootView.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
                }
            }

            // Every product-list change reruns refreshProducts. LiveData also delivers its current
            // value once the page is started, so this can run again soon after initView.
            AdConfig.productsLiveData.observe(this@RUYUESubPay9Activity) {
                refreshProducts()
            }

            // One 800 ms dip of the pay button from scale 1.0 down to 0.95 and back.
            // onAnimationEnd posts a restart 600 ms later, so the pulse repeats about every 1.4 s.
            val animator = ValueAnimator.ofFloat(1.0f, 0.99f, 0.98f, 0.97f, 0.96f, 0.95f, 0.97f, 0.99f, 1.0f).apply {
                duration = 800
                addUpdateListener {
                    val value = it.animatedValue as Float
                    btnPay.scaleX = value
                    btnPay.scaleY = value
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(p0: Animator) {}

                    override fun onAnimationEnd(p0: Animator) {
                        mainHandler.postDelayed({
                            start()
                        }, 600)
                    }

                    override fun onAnimationCancel(p0: Animator) {}

                    override fun onAnimationStart(p0: Animator) {}
                })
            }
            pulseAnimator = animator

            // The hand image scales from 1 to 1.05, shifts 20 dp right and down, and rotates
            // between -20 and -15 degrees, all five animators playing together.
            val animatorSet = AnimatorSet()
            val hand = binding.handImageView
            val scaleUpX = ObjectAnimator.ofFloat(hand, View.SCALE_X, 1f, 1.05f).apply {
                ViewHelper.configureAnimator(this, 600L, ValueAnimator.INFINITE, ValueAnimator.REVERSE)
            }
            val scaleUpY = ObjectAnimator.ofFloat(hand, View.SCALE_Y, 1f, 1.05f).apply {
                ViewHelper.configureAnimator(this, 600L, ValueAnimator.INFINITE, ValueAnimator.REVERSE)
            }
            val moveRight = ObjectAnimator.ofFloat(hand, View.TRANSLATION_X, 0f, dpToPx(20).toFloat()).apply {
                ViewHelper.configureAnimator(this, 600L, ValueAnimator.INFINITE, ValueAnimator.REVERSE)
            }
            val moveDown = ObjectAnimator.ofFloat(hand, View.TRANSLATION_Y, 0f, dpToPx(20).toFloat()).apply {
                ViewHelper.configureAnimator(this, 600L, ValueAnimator.INFINITE, ValueAnimator.REVERSE)
            }
            // Rotation timing is set directly: 600 ms, repeating forever, reversing each time.
            val rotate = ObjectAnimator.ofFloat(hand, View.ROTATION, -20f, -15f).apply {
                duration = 600
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
            animatorSet.playTogether(scaleUpX, scaleUpY, moveRight, moveDown, rotate)
            animatorSet.start()
            handAnimator = animatorSet

            // Starting after a post lets the pulse begin once the button has been attached and
            // laid out.
            btnPay.post {
                if (btnPay.viewTreeObserver.isAlive) {
                    pulseAnimator?.start()
                }
            }
            mainHandler.postDelayed({
            }, 100)

            // The promotion window starts at the first visit and is remembered across launches
            var startMillis = PreferenceUtils.getLong("KEY_PAY_6_COUNTDOWN", 0L)
            if (startMillis <= 0) {
                startMillis = System.currentTimeMillis()
                PreferenceUtils.putValue(startMillis, "KEY_PAY_6_COUNTDOWN")
            }
            // Example: with a stored start 1,200,000 ms ago, elapsedMillis is 1,200,000, below the
            // 3,600,000 window, so the countdown runs for the remaining 2,400,000 ms.
            elapsedMillis = System.currentTimeMillis() - startMillis

            // Past one hour the promotion labels stay hidden and no countdown is started.
            if (elapsedMillis > promoteWindowMillis) {
                binding.firstItemPromoteTv.visibility = View.GONE
                binding.firstItemPromoteTvValue.visibility = View.GONE
            } else {
                // basePrice was set by the refreshProducts call above. The result is
                // truncated to one decimal: 29.9 / 98 * 10 = 3.0510… gives 3.0. With no products,
                // basePrice stays 0.0 and the value is 0.0.
                val finalPrice = basePrice / 98 * 10
                val resultPrice = BigDecimal(finalPrice.toString()).setScale(1, RoundingMode.DOWN)
                // The timer receives the truncated price as text and the remaining window length;
                // it is kept so onDestroy can cancel it.
                countdownTimer = AdCountdownTimer(
                    resultPrice.toDouble().toString(),
                    this@RUYUESubPay9Activity,
                    promoteWindowMillis - elapsedMillis,
                    4
                ).start()
            }
            // The rows pick the pay way; the pay button pays with the pick.
            binding.pwzfb.setOnClickListener(SubPay9ClickListener(this@RUYUESubPay9Activity, 3))
            binding.pwwx.setOnClickListener(SubPay9ClickListener(this@RUYUESubPay9Activity, 4))

            // Each show-type change and each pay-way change is handed to a SubPay9CallbackHandler
            // of its own kind.
            viewModel.showTypeLiveData.observe(this@RUYUESubPay9Activity) {
                SubPay9CallbackHandler(this@RUYUESubPay9Activity, 0).invoke(it)
            }

            viewModel.payWayOutput.observe(this@RUYUESubPay9Activity) {
                SubPay9CallbackHandler(this@RUYUESubPay9Activity, 1).invoke(it)
            }
        }
    }

    /**
     * Builds the SKU id list for the current pay way, which is empty with no config or no mapping.
     * It appends retain SKUs, then maps the ids in order to AdConfig products, dropping unknown
     * ids. Example: ids [3,5] and retain [5,8], with only 3 and 8 known, give ids [3,5,8] and
     * products [p3,p8].
     */
    fun refreshProducts() {
        val skuIds: MutableList<Int> = subConfig?.skuIdsForPayWay(viewModel.payWayOutput.value)?.toMutableList() ?: mutableListOf()

        // Merge retain SKUs that are missing from the pay-way SKU list.
        val retainSku = subConfig?.retain_sku ?: mutableListOf()
        // The loop keeps the pay-way ids first and appends each missing retain id after them, in
        // retain order.
        if (!skuIds.containsAll(retainSku)) {
            for (id in retainSku) {
                if (!skuIds.contains(id)) {
                    skuIds.add(id)
                }
            }
        }
        Log.d("DZ", "skuIds: $skuIds")
        // Cleared before the refill so removed SKUs disappear; the row listeners index into this
        // same list.
        products.clear()
        if (skuIds.isNotEmpty()) {
            products.addAll(
                skuIds.mapNotNull { skuId ->
                    AdConfig.paidSku.products.find { skuId == it.id }
                }
            )
        }
        Log.d("DEBUG_SLOT", "SubPayActivity bindProductsByPayWay() called with: payWay = ${viewModel.payWayOutput.value}, skuIds = ${skuIds}, products = ${products}")
        Log.d("DZ", "products: $products")
        Log.d("DZ", "isGetDiscountCoupon: ${AdConfig.isGetDiscountCoupon(subConfig)}")

        (products.isEmpty()).let {
            // With nothing to sell, both rows hide and the selection is dropped, so the pay
            // methods show a toast. The early return leaves the price labels as they were.
            if (it) {
                itemLay1.visibility = View.INVISIBLE
                itemLay2.visibility = View.INVISIBLE
                selectedProduct = null
                return
            }
        }

        itemLay1.setViewVisible()

        if (!hasProducts) {
            hasProducts = true
        }

        // Promotion labels show when the first product's tag is not 2 and the one-hour window has
        // not passed.
        val shouldShowUpgrade = products[0].tag != 2 && elapsedMillis <= promoteWindowMillis
        Log.d("DZ", "showPromote: ${products[0].tag != 2}")
        binding.firstItemPromoteTv.visibility = if (shouldShowUpgrade) View.VISIBLE else View.GONE
        binding.firstItemPromoteTvValue.visibility = if (shouldShowUpgrade) View.VISIBLE else View.GONE
        // With the coupon, the first row shows formatCurrent(amount) and originalPrice, and
        // basePrice is originalPrice. Without it, the row shows amount and the view model's daily
        // price, and basePrice is amount.
        if (AdConfig.isGetDiscountCoupon(subConfig)) {
            binding.memberPriceDay1Tv.text = PriceFormat.formatCurrent(products[0].amount)
            binding.memberPrice1Tv.text = PriceFormat.format(products[0].originalPrice)
            basePrice = products[0].originalPrice

            if (products.size > 1) {
                binding.tvYearOneDayPrice.text = PriceFormat.format(products[1].amount)
            }
        } else {
            binding.dayTv.setViewVisible()
            binding.memberPrice1Tv.text = PriceFormat.format(products[0].amount)
            basePrice = products[0].amount
            priceText = viewModel.getDailyPrice(products[0])
            binding.memberPriceDay1Tv.text = priceText
            binding.memberPrice2Tv.setViewVisible()
            binding.tvYearDay.setViewVisible()
            binding.tvYearOneDayPrice.text = "0.18"
        }

        // A cycle with no matching FEIXIANGMemberType leaves the name empty.
        val type1 = FEIXIANGMemberType.entries.firstOrNull { it.flag == products[0].cycle }
        binding.memberName1Tv.text = type1?.desc.orEmpty()

        if (products.size > 1) {
            itemLay2.setViewVisible()

            val type2 = FEIXIANGMemberType.entries.firstOrNull { it.flag == products[1].cycle }
            binding.memberName2Tv.text = type2?.desc.orEmpty()
            if (AdConfig.isGetDiscountCoupon(subConfig)) {
                binding.memberPrice2Tv.text = "￥0.18/天"
            } else {
                binding.memberPrice2Tv.text = "￥${PriceFormat.format(products[1].amount)}"
            }
        } else {
            // With only one product, the second row hides and any selection of it falls back to
            // the first row.
            itemLay2.visibility = View.INVISIBLE
            if (selectedIndex > 0) {
                selectedIndex = 0
            }
        }

        (selectedIndex == 1 && products.size > 1).let {
            setItem1Selected(!it)
            setItem2Selected(it)
            selectedProduct = if (it) products[1] else products[0]
        }
    }

    override fun onDestroy() {
        countdownTimer?.cancel()
        try {
            playView.stopPlayback()
        } catch (_: Exception) {
        }
        super.onDestroy()
        AdConfig.productsLiveData.removeObservers(this)
        // cancel also fires onAnimationEnd, which posts a restart; the removeCallbacksAndMessages
        // below drops that post.
        pulseAnimator?.cancel()
        pulseAnimator = null
        handAnimator?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // The video is paused while the page is in the background and restarted in onResume if it
        // is not playing.
        playView.pause()
    }

    override fun onResume() {
        super.onResume()
        if (!playView.isPlaying) {
            playView.start()
        }

        // After a WeChat pay flow returns to this page, config is reloaded once.
        if (needsRefresh) {
            needsRefresh = false
            lifecycleScope.launch {
                AdConfig.loadConfig()
            }
        }
    }

    /**
     * Does nothing without a config and shows a toast without a selection. Otherwise it builds the
     * tracking map and pays through the view model. For the retention entry, sub_stype is "" and
     * sku_id is the retain list as text, e.g. [8,9] gives "[8, 9]".
     */
    fun payByAlipay(entry: Int, shown: Boolean, config: PaidStyleBean.SubConfig?) {
        if (selectedProduct == null) {
            Toast.makeText(baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT).show()
            return
        }
        config?.let {
            val pairs = arrayOf(
                "sub_function" to entry,
                "is_first_time" to !shown,
                "sub_stype" to (if (entry == Feature.RetentionDialog.entryId) "" else config.sub_style),
                "sku_id" to (if (entry == Feature.RetentionDialog.entryId) config.retain_sku.toString() else selectedProduct?.id ?: -1),
                "price" to (selectedProduct?.amount ?: 0)
            )

            trackParams = mapOf(*pairs)

            // Unlike the WeChat path, the Alipay path also gets payHandler, which delivers the
            // answer on the main thread.
            viewModel.payByAlipay(this, entry, payHandler, payTag, selectedProduct, payLauncher, trackParams)
        }
    }

    /**
     * Builds the same tracking map as payByAlipay and sets needsRefresh, so onResume reloads
     * config after returning.
     */
    fun payByWechat(entry: Int, shown: Boolean, config: com.jaldarex.privatehour.bean.PaidStyleBean.SubConfig?) {
        if (selectedProduct == null) {
            Toast.makeText(baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT).show()
            return
        }
        config?.let {
            val pairs = arrayOf(
                "sub_function" to entry,
                "is_first_time" to !shown,
                "sub_stype" to (if (entry == Feature.RetentionDialog.entryId) "" else config.sub_style),
                "sku_id" to (if (entry == Feature.RetentionDialog.entryId) config.retain_sku.toString() else selectedProduct?.id ?: -1),
                "price" to (selectedProduct?.amount ?: 0)
            )

            trackParams = mapOf(*pairs)
            needsRefresh = true

            viewModel.payByWechat(this, entry, payTag, selectedProduct, payLauncher, trackParams)
        }
    }

    /**
     * Keeps the row's selected state, background and radio check in step; each row click calls
     * this pair with opposite values.
     */
    fun setItem1Selected(isSelected: Boolean) {
        itemLay1.isSelected = isSelected
        itemLay1.setBackgroundResource(if (isSelected) R.drawable.bg_pay9_select else R.drawable.bg_pay9_unselect)
        binding.radioButton1.isChecked = isSelected
    }

    fun setItem2Selected(isSelected: Boolean) {
        itemLay2.isSelected = isSelected
        itemLay2.setBackgroundResource(if (isSelected) R.drawable.bg_pay9_select else R.drawable.bg_pay9_unselect)
        binding.radioButton2.isChecked = isSelected
    }

    /**
     * With show type ALIPAY_BEFORE_WECHAT, Alipay is used if getPackageInfo finds its package; the
     * lookup throws when the app is absent, and WeChat is used instead. Otherwise the current pay
     * way decides, and Alipay is chosen when none is set yet.
     */
    fun pay(entry: Int, shown: Boolean, config: PaidStyleBean.SubConfig?) {
        if (viewModel.showTypeLiveData.value == YunyingPayShowType.ALIPAY_BEFORE_WECHAT) {
            // Fall back to WeChat when the Alipay app is not installed
            try {
                packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES)
            } catch (e: Exception) {
                payByWechat(entry, shown, config)
                return
            }
            payByAlipay(entry, shown, config)
            return
        }

        when (viewModel.payWayOutput.value ?: YunyingPayWay.ALIPAY) {
            YunyingPayWay.ALIPAY -> payByAlipay(entry, shown, config)
            YunyingPayWay.WECHAT -> payByWechat(entry, shown, config)
        }
    }

    companion object {
        const val DEFAULT_SUB_STYLE = 0
    }

    // The Alipay answer is read by HandlerCallback (kind 6 = this page) on the main thread.
    private val payHandler = Handler(Looper.getMainLooper(), HandlerCallback(this, 6))

    /**
     * One hour, 3,600,000 ms, the length of the promotion window from the first visit.
     */
    private val promoteWindowMillis = 60 * 60 * 1000

    // Agreement prompts for an unticked box: FileOutDialog, or LeaveConfirmDialog for sub_style 1.
    val fileOutDialog: Lazy<FileOutDialog> = lazy { SubPay9Action(this, 4).invoke() as FileOutDialog }
    /**
     * Each dialog is built on its first value read, then reused.
     */
    val leaveConfirmDialog: Lazy<LeaveConfirmDialog> = lazy { SubPay9Action(this, 5).invoke() as LeaveConfirmDialog }

}
