/*
 * Shows a subscription paywall with up to two products, takes the user's product pick and
 * agreement tick, and starts an Alipay or WeChat payment through FEIXIANGSubPayViewModel.
 * inflateBinding parses subConfig from the intent. initView then reads the interceptor, records
 * this entry as shown, wires clicks and observers, and starts the animations, the video and a
 * one-hour promotion countdown whose start time is persisted. refreshProducts rebuilds `products`
 * from the sku ids for the current pay way plus the retain skus, and keeps selectedIndex, both
 * item views and selectedProduct in step. pay() picks the channel and fills subPayParams;
 * payLauncher, and onResume after a WeChat attempt, both refresh the member state.
 */
package com.jaldarex.privatehour.feature.subscription

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Paint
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
import app.ad.FileOutDialog
import app.ad.LeaveConfirmDialog
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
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
import com.jaldarex.privatehour.databinding.ActivitySubPay6Binding
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.AppContext
import com.jaldarex.privatehour.utils.dpToPx
import com.jaldarex.privatehour.utils.setViewVisible
import com.jaldarex.privatehour.utils.LinearDecoration
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.jaldarex.privatehour.widget.CustomConstraintLayout
import kotlinx.coroutines.launch
import state.PremiumState
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

@SuppressLint("MissingInflatedId")
class RUYUESubPay6Activity : BaseActivity<ActivitySubPay6Binding>() {

    /**
     * Stays null when the "sub_page_style_arg" extra is missing, because Gson returns null for a
     * null string. With null, the close icon shows with the default image, the agreement box
     * starts ticked, and both payment starters return without paying.
     */
    @JvmField
    var subConfig: PaidStyleBean.SubConfig? = null

    override fun inflateBinding(inflater: LayoutInflater): ActivitySubPay6Binding {
        // FLAG_SECURE is set before the view is inflated, so the window's content is excluded from
        // screenshots and screen recording from its first frame.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Every later read of subConfig in this class sees the value parsed here.
        subConfig = Gson().fromJson(intent.getStringExtra("sub_page_style_arg"), PaidStyleBean.SubConfig::class.java)

        return ActivitySubPay6Binding.inflate(inflater)
    }

    override fun setupViews() {
        // ignore
    }

    override fun initView(savedInstanceState: Bundle?) {
        PremiumState.attach(this)

        // Back closes the page with its result; the retention offer stays on the close icon.
        onBackPressedDispatcher.addCallback(this) { SubPay6Observer(this@RUYUESubPay6Activity, 0).invoke(this) }

        val app: Application = AppContext.application

        // 支付入参，支付回调时使用
        val interceptorJson = intent.getStringExtra("sub_page_interceptor_arg")
        // entryId is taken from the interceptor's feature. It keys both the shown-entries list
        // below and the trackShow call.
        val vipInterceptor = Gson().fromJson(interceptorJson, VipInterceptor::class.java)
        interceptor = vipInterceptor
        entryId = vipInterceptor.feature.entryId
        // True when this entry's "_id" mark is in the stored "sub_show_entry" list. It
        // reaches pay() as hasPayedBefore, so "is_first_time" is its negation.
        val shownEntries = PreferenceUtils.getString("sub_show_entry", "")
        // With stored "_3,_12" and entryId 12, the split gives ["_3","_12"], so the result is
        // true. With entryId 1 it is false, because whole items are compared and "_12" does not
        // equal "_1".
        showEntry = shownEntries.split(',').contains("_$entryId")

        // trackShow runs before the list is updated, so it receives the flag as it stood before
        // this visit.
        viewModel.trackShow(entryId, showEntry, subConfig)

        if (!showEntry) {
            // The mark is appended as a comma-separated item: "" becomes "_7", and "_3" becomes
            // "_3,_7". putValue takes the value first and the key second.
            PreferenceUtils.putValue(if (shownEntries.isEmpty()) "_$entryId" else "$shownEntries,_$entryId", "sub_show_entry")
        }

        // 关闭
        binding.closeIv.apply {
            // sub_close 3 hides the close icon, 2 swaps in the alternate image, and any other
            // value or a null config shows the default icon.
            visibility = if (subConfig != null && subConfig?.sub_close == 3) {
                View.GONE
            } else {
                View.VISIBLE
            }
            val icon = if (subConfig != null && subConfig?.sub_close == 2) {
                R.mipmap.ic_close_wsy
            } else {
                com.jaldarex.privatehour.comman.R.mipmap.ic_close
            }
            setImageResource(icon)
        }.setOnClickListener(SubPay6ClickListener(this, 2))
        // The protocol text gets click kind 3; the close icon above uses kind 2.
        binding.memberProtocolTv.setOnClickListener(SubPay6ClickListener(this, 3))

        binding.memberTv.apply {
            // The agreement box starts ticked unless sub_style is 1.
            radioButtonMember.isChecked = !(subConfig != null && subConfig?.sub_style == 1)
            // The underline flag is OR-ed in, so the paint flags already set on the text are kept.
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // Tapping the text flips the box. That fires the box's check listener exactly as a
            // direct tick would.
            setOnClickListener {
                if (radioButtonMember.isChecked) {
                    radioButtonMember.isChecked = false
                } else {
                    radioButtonMember.isChecked = true
                }
            }
        }
        // 访问专享权益
        if (subConfig?.sub_style == 6) {
            // Only style 6 fills the feature list and plays the looping raw video.
            binding.styleRecyclerView.apply {
                val adapter = memberAdapter
                // Inside this branch sub_style is 6, so the fallback of 0 is not reached here.
                val types = viewModel.getFeatureDescriptions(subConfig?.sub_style ?: 0)
                adapter.submitList(types)
                this.adapter = adapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                addItemDecoration(LinearDecoration(dpToPx(6), 0, 0, 2))
            }

            playView.setViewVisible()
            val uri =
                "android.resource://$packageName/${R.raw.sub_video}"
            playView.setVideoURI(uri.toUri())
            playView.start()
            // The listener is attached after start(); looping is switched on once the player
            // reports it is prepared.
            playView.setOnPreparedListener { mediaPlayer ->
                mediaPlayer.isLooping = true
            }
        }

        // This is the first fill of products and of the selection. It runs before totalTime is
        // computed below, so this pass sees totalTime 0.
        refreshProducts()

        // 解锁
        binding.openTvLayout.setOnClickListener {
            // The tag is read at tap time, and an empty string is used when there is no product or
            // tag. A failed Alipay answer replaces it (HandlerCallback), for the next order.
            payTag = selectedProduct?.tag?.toString() ?: ""
            // The agreement box must be ticked; the listener prompts otherwise, then pays.
            SubPay6ClickListener(this, 4).onClick(it)
        }

        // Ticks and unticks of the agreement box are reported.
        radioButtonMember.setOnCheckedChangeListener(SubPayCheckListener(4))

        // Each item tap sets the index, both check states and selectedProduct together. An empty
        // list gives null, but both items are invisible in that case.
        itemLay1.setOnClickListener {
            selectedIndex = 0
            selectFirstItem(true)
            selectSecondItem(false)
            selectedProduct = products.firstOrNull()
        }

        itemLay2.setOnClickListener {
            selectedIndex = 1
            selectFirstItem(false)
            selectSecondItem(true)
            selectedProduct = products.getOrNull(1)
        }

        if (binding.contentLayout.isLaidOut && !binding.contentLayout.isLayoutRequested) {
            val realSize = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(realSize)
        } else {
            binding.contentLayout.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                val realSize = DisplayMetrics()
                windowManager.defaultDisplay.getRealMetrics(realSize)
            }
        }

        // A change in member data re-runs refreshProducts. The observer is tied to this lifecycle
        // and is also removed in onDestroy.
        AdConfigUtil.memberLiveData.observe(this) {
            refreshProducts()
        }

        // 动画
        pulseAnimator = ValueAnimator.ofFloat(1f, 0.99f, 0.98f, 0.97f, 0.96f, 0.95f, 0.97f, 0.99f, 1f).apply {
            duration = 800L
            addUpdateListener { animator: ValueAnimator? ->
                val scale = animator?.animatedValue as Float
                binding.openTvLayout.scaleX = scale
                binding.openTvLayout.scaleY = scale
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    mainHandler.postDelayed({          // ← 5 秒后再跳
                        start()             // ← 再次启动自己
                    }, 5_000)
                }
            })
        }

        // 小手动画
        val scaleXAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.SCALE_X, 1f, 1.05f).apply {
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        val scaleYAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.SCALE_Y, 1f, 1.05f).apply {
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        // 添加平移动画
        val translateXAnimator = ObjectAnimator.ofFloat(
            binding.handImageView, View.TRANSLATION_X, 0f, dpToPx(20).toFloat()
        ).apply {
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        val translateYAnimator = ObjectAnimator.ofFloat(
            binding.handImageView, View.TRANSLATION_Y, 0f, dpToPx(20).toFloat()
        ).apply {
            duration = 600
            repeatMode = ObjectAnimator.REVERSE
            repeatCount = ObjectAnimator.INFINITE
        }

        // 添加旋转动画
        val rotationAnimator = ObjectAnimator.ofFloat(binding.handImageView, View.ROTATION, -20f, -15f).apply {
            duration = 600
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }

        val animatorSet = AnimatorSet().apply {
            playTogether(scaleXAnimator, scaleYAnimator, translateXAnimator, translateYAnimator, rotationAnimator)
        }

        animatorSet.start()
        // It is kept in handAnimator so onDestroy can cancel the endless set.
        handAnimator = animatorSet
        // The pulse starts from a posted main-thread message rather than inline.
        binding.openTvLayout.post {
            pulseAnimator?.start()
        }

        // 100 ms later the check state is applied again from selectedIndex. For index 0 or 1,
        // exactly one item shows as selected. onDestroy clears this if it is still pending.
        mainHandler.postDelayed({
            selectFirstItem(selectedIndex == 0)
            selectSecondItem(selectedIndex == 1)
        }, 100)

        // 限时刷新
        var startTime = PreferenceUtils.getLong("KEY_PAY_6_COUNTDOWN", 0L)
        // The start time is stored only once, when nothing positive is saved yet. Later visits
        // reuse it, so the countdown continues across visits instead of restarting.
        if (startTime <= 0) {
            startTime = System.currentTimeMillis()
            PreferenceUtils.putValue(startTime, "KEY_PAY_6_COUNTDOWN")
        }
        // If the countdown started 20 minutes ago, totalTime is 1,200,000 ms and the timer below
        // runs for the remaining 2,400,000 ms.
        totalTime = System.currentTimeMillis() - startTime
        // Past one hour the promotion views are hidden on every visit, because the stored start
        // time is never reset here.
        if (totalTime > countdownMillis) {
            binding.firstItemPromoteTv.isGone = true
            binding.firstItemPromoteTvValue.isGone = true

        } else {
            // originalPrice was set by the refreshProducts call above. For 49.0 this gives 5.0,
            // shown as "5.0". For 68.0 it gives 6.938…, which RoundingMode.DOWN turns into "6.9".
            // With no products it stays 0.0.
            val discount = (originalPrice / 98 * 10)
            val discountStr =
                BigDecimal(discount.toString()).setScale(1, RoundingMode.DOWN).toDouble().toString()
            countDownTimer = object : CountDownTimer(countdownMillis - totalTime, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // For 2,400 seconds left, the text reads 00:40:00; for 3,599 it reads
                    // 00:59:59.
                    val seconds = millisUntilFinished / 1000
                    binding.firstItemPromoteTvValue.text = String.format(
                        Locale.getDefault(),
                        "限时%s折  %02d:%02d:%02d",
                        discountStr,
                        seconds / 3600,
                        seconds % 3600 / 60,
                        seconds % 60
                    )
                }

                // When the hour runs out during the visit, both promotion views are removed,
                // matching the expired branch above.
                override fun onFinish() {
                    binding.firstItemPromoteTv.isGone = true
                    binding.firstItemPromoteTvValue.isGone = true
                }
            }.start()
        }

        // The two pay-way buttons use click kinds 0 and 1.
        binding.pwzfb.setOnClickListener(SubPay6ClickListener(this, 0))
        binding.pwwx.setOnClickListener(SubPay6ClickListener(this, 1))

        // 支付排序
        viewModel.showTypeLiveData.observe(this) { SubPay6Observer(this, 1).invoke(it) }

        // 支付方式: the screen's pick is what pay() reads; the products follow the pay way.
        viewModel.payWayOutput.observe(this) { SubPay6Observer(this, 2).invoke(it) }
    }

    /**
     * Ensures the placeholder countdown text is written only by the first refreshProducts call
     * that has products; the timer's ticks overwrite it afterwards.
     */
    private var promoteShown = false

    /**
     * 0 means the first item and 1 the second. refreshProducts clamps it to 0 when only one
     * product exists.
     */
    var selectedIndex = DEFAULT_FLAG

    /**
     * Milliseconds since the stored countdown start. It is computed once in initView and read by
     * refreshProducts to decide whether the promotion still shows.
     */
    private var totalTime: Long = 0

    /**
     * Set by refreshProducts from the first product: its originalPrice in the direct-discount
     * style, otherwise its amount. It feeds the discount figure in the countdown text.
     */
    private var originalPrice: Double = 0.0

    /**
     * Keeps "0.01" until a non-direct-discount refresh replaces it with the view model's daily
     * price.
     */
    var firstItemPrice: String = "0.01"

    /**
     * Kept in the order of the sku ids. Ids missing from the paid-sku list are skipped, so the
     * list can be shorter than the id list.
     */
    val products = ArrayList<PaidSkuBean.Product>()

    /**
     * One hour, 3,600,000 ms, compared against the Long elapsed time.
     */
    private val countdownMillis = (60 * 60 * 1000)
    /**
     * Shared by the pulse restarts and the delayed selection; onDestroy removes all of its pending
     * messages.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val itemLay1: CustomConstraintLayout
        get() = binding.itemLay1

    val itemLay2: CustomConstraintLayout
        get() = binding.itemLay2

    val playView: VideoView
        get() = binding.playView

    val radioButtonMember: CheckBox
        get() = binding.radioButtonMember

    /**
     * Rebuilds the product list and both item cards from the pay way currently held by the view
     * model, then aligns the selection with what is shown.
     */
    fun refreshProducts() {
        val selectedPayWay = viewModel.payWayOutput.value
        // toMutableList makes a new list, so appending retain ids does not change the list inside
        // subConfig.
        val payIds = subConfig?.skuIdsForPayWay(selectedPayWay)?.toMutableList() ?: mutableListOf()
        val retainSkuIds = subConfig?.retain_sku ?: mutableListOf()
        // With pay ids [11,12] and retain ids [12,13], only 13 is appended, giving [11,12,13].
        if (payIds.containsAll(retainSkuIds).not()) {
            retainSkuIds.forEach {
                if (!payIds.contains(it)) {
                    payIds.add(it)
                }
            }
        }
        products.clear()
        if (payIds.isNotEmpty()) {
            for (id in payIds) {
                AdConfigUtil.getPaidSku().products.firstOrNull { id == it.id }?.let {
                    products.add(it)
                }
            }
        }

        Log.d("DEBUG_SLOT", "SubPayActivity bindProductsByPayWay() called with: payWay = ${viewModel.payWayOutput.value}, skuIds = $payIds, products = $products")

        // With no products, both items hide and selectedProduct becomes null. Paying then only
        // shows the "Invalidate Item" toast.
        if (products.isEmpty()) {
            itemLay1.isInvisible = true
            itemLay2.isInvisible = true
            selectedProduct = null
            return
        }

        itemLay1.setViewVisible()

        if (!promoteShown) {
            binding.firstItemPromoteTvValue.text = "限时4.9折  00:59:59"
            promoteShown = true
        }
        // A first product with tag 2 hides the promotion even inside the hour.
        val hasPromotionTag = products.getOrNull(0)?.tag?.toInt() == 2
        val timeUp = totalTime > countdownMillis
        val shouldShow = !hasPromotionTag && timeUp.not()
        binding.firstItemPromoteTv.isVisible = shouldShow

        binding.firstItemPromoteTvValue.isVisible = shouldShow

        // 普通直降样式
        if (AdConfigUtil.isDirectDiscountStyle(subConfig)) {
            binding.memberPriceDay1Tv.text = PriceFormat.formatCurrent(products[0].amount)
            binding.memberPrice1Tv.text = PriceFormat.format(products[0].originalPrice)
            originalPrice = products[0].originalPrice

            if (products.size > 1) {
                binding.tvYearOneDayPrice.text = PriceFormat.format(products[1].amount)
            }

        } else { // 底部优惠样式
            binding.dayTv.setViewVisible()
            binding.memberPrice1Tv.text = PriceFormat.format(products[0].amount)
            originalPrice = products[0].amount
            firstItemPrice = viewModel.getDailyPrice(products[0])
            binding.memberPriceDay1Tv.text = firstItemPrice
            binding.memberPrice2Tv.setViewVisible()
            binding.tvYearDay.setViewVisible()
            binding.tvYearOneDayPrice.text = "0.18"
        }

        // The product's cycle is matched against FEIXIANGMemberType flags; no match leaves the
        // name empty.
        binding.memberName1Tv.text = FEIXIANGMemberType.entries
            .firstOrNull { it.flag == products[0].cycle }?.desc ?: ""

        if (products.size > 1) {
            itemLay2.setViewVisible()
            binding.memberName2Tv.text = FEIXIANGMemberType.entries
                .firstOrNull { it.flag == products[1].cycle }?.desc ?: ""
            if (AdConfigUtil.isDirectDiscountStyle(subConfig)) {
                binding.memberPrice2Tv.text = "￥0.18/天"
            } else {
                binding.memberPrice2Tv.text = "￥${PriceFormat.format(products[1].amount)}"
            }
        } else {
            itemLay2.isInvisible = true
            // With a single product, an index of 1 falls back to 0, so the first item is selected.
            if (selectedIndex > 0) {
                selectedIndex = 0
            }
        }

        // With selectedIndex 1 and two products, the second item is selected. With one product,
        // the first is selected.
        val isSecondItemSelected = selectedIndex == 1 && products.size > 1
        selectFirstItem(isSecondItemSelected.not())
        selectSecondItem(isSecondItemSelected)

        // 确保默认选中产品与 UI 一致
        selectedProduct = if (isSecondItemSelected) products.getOrNull(1) else products.getOrNull(0)
    }

    /**
     * Written by refreshProducts and the item taps. It is read for payTag and by both payment
     * starters.
     */
    @JvmField
    var selectedProduct: PaidSkuBean.Product? = null
    /**
     * Set only when a WeChat payment starts. onResume consumes it once to refresh the member
     * state.
     */
    private var pendingRefresh = false

    /**
     * Stops with a toast when nothing is selected, and silently when subConfig is null. Otherwise
     * it builds the tracking map and hands the order to the view model.
     */
    private fun startAlipayPay(function: Int, hasPayedBefore: Boolean, subConfig: PaidStyleBean.SubConfig?) {
        if (selectedProduct == null) {
            Toast.makeText(
                baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (subConfig == null) {
            return
        }

        // For the retention-dialog function, sub_stype is empty and sku_id is the retain list's
        // string form. Otherwise they are the page style and the selected id, with -1 when no id
        // is present.
        subPayParams = mapOf(
            "sub_function" to function,
            "is_first_time" to !hasPayedBefore,
            "sub_stype" to if (function == Feature.RetentionDialog.entryId) "" else subConfig.sub_style,
            "sku_id" to if (function == Feature.RetentionDialog.entryId) subConfig.retain_sku.toString() else (selectedProduct?.id ?: -1),
            "price" to (selectedProduct?.amount ?: 0),
        )

        // callbackHandler carries the Alipay answer to HandlerCallback. payLauncher gets any
        // activity result.
        viewModel.payByAlipay(
            this,
            function,
            callbackHandler,
            payTag,
            selectedProduct,
            payLauncher,
            subPayParams
        )
    }

    /**
     * Builds the same map as the Alipay path but passes no handler. Instead, pendingRefresh makes
     * onResume refresh the member state when the user returns.
     */
    private fun startWechatPay(function: Int, hasPayedBefore: Boolean, subConfig: PaidStyleBean.SubConfig?) {
        if (selectedProduct == null) {
            Toast.makeText(
                baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT
            ).show()
            return
        }

        if (subConfig == null) {
            return
        }

        subPayParams = mapOf(
            "sub_function" to function,
            "is_first_time" to !hasPayedBefore,
            "sub_stype" to if (function == Feature.RetentionDialog.entryId) "" else subConfig.sub_style,
            "sku_id" to if (function == Feature.RetentionDialog.entryId) subConfig.retain_sku.toString() else (selectedProduct?.id ?: -1),
            "price" to (selectedProduct?.amount ?: 0),
        )

        pendingRefresh = true
        viewModel.payByWechat(
            this,
            function,
            payTag,
            selectedProduct,
            payLauncher,
            subPayParams
        )
    }

    /**
     * Keeps the card's selected flag, its custom state and its radio button in step. Callers
     * always pair it with selectSecondItem using the opposite flag.
     */
    fun selectFirstItem(isSelected: Boolean) {
        itemLay1.isSelected = isSelected
        itemLay1.setSelectedState(isSelected)
        binding.radioButton1.isChecked = isSelected
    }

    fun selectSecondItem(isItemSelected: Boolean) {
        itemLay2.isSelected = isItemSelected
        itemLay2.setSelectedState(isItemSelected)
        binding.radioButton2.isChecked = isItemSelected
    }

    override fun onResume() {
        super.onResume()


        // Resumes the video paused in onPause.
        if (!playView.isPlaying) {
            playView.start()
        }

        if (pendingRefresh) {
            pendingRefresh = false
            lifecycleScope.launch {
                AdConfigUtil.refreshMemberState()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        playView.pause()
    }

    override fun onDestroy() {
        // The timer is cancelled first, so no later tick writes to the views.
        countDownTimer?.cancel()

        try {
            // Any exception from stopPlayback is swallowed, so the rest of the teardown still
            // runs.
            playView.stopPlayback()
        } catch (e: Exception) {
        }

        super.onDestroy()
        AdConfigUtil.memberLiveData.removeObservers(this@RUYUESubPay6Activity)
        pulseAnimator?.cancel()
        pulseAnimator = null
        handAnimator?.cancel()
        // Animator.cancel() also calls onAnimationEnd, which posts another pulse restart. Clearing
        // the handler last removes that restart along with the delayed selection.
        mainHandler.removeCallbacksAndMessages(null)
    }

    val viewModel: FEIXIANGSubPayViewModel by viewModels()

    /**
     * Every result, whatever its code, triggers a member-state refresh.
     */
    private val payLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        Log.d(
            "2960UtilPayResult",
            "registerForActivityResult result=$result"
        )
        lifecycleScope.launch {
            AdConfigUtil.refreshMemberState()
        }
    }

    private val unusedLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    @JvmField
    var interceptor: VipInterceptor? = null
    @JvmField
    var entryId: Int = DEFAULT_FLAG
    @JvmField
    var showEntry = false
    /**
     * Null until the first tap on the open button, which sets it to the selected product's tag or
     * "".
     */
    var payTag: String? = null
    var subPayParams: Map<String, Any?>? = null

    private var countDownTimer: CountDownTimer? = null

    /**
     * The Alipay answer is read by HandlerCallback (kind 4 = this page) on the main thread.
     */
    private val callbackHandler = Handler(Looper.getMainLooper(), HandlerCallback(this, 4))

    /**
     * In ALIPAY_BEFORE_WECHAT mode the channel is Alipay when its package is found; getPackageInfo
     * throws when it is absent, and WeChat is used instead. Otherwise the chosen pay way decides,
     * and a null pay way means Alipay.
     */
    fun pay(function: Int, hasPayedBefore: Boolean, subConfig: PaidStyleBean.SubConfig?) {
        if (viewModel.showTypeLiveData.value == YunyingPayShowType.ALIPAY_BEFORE_WECHAT) {
            try {
                packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES)
            } catch (e: Exception) {
                //支付宝未安装，使用微信
                startWechatPay(function, hasPayedBefore, subConfig)
                return
            }
            // 支付宝已安装，使用支付宝
            startAlipayPay(function, hasPayedBefore, subConfig)
        } else {
            when (viewModel.payWayOutput.value ?: YunyingPayWay.ALIPAY) {
                YunyingPayWay.ALIPAY -> startAlipayPay(function, hasPayedBefore, subConfig)
                YunyingPayWay.WECHAT -> startWechatPay(function, hasPayedBefore, subConfig)
            }
        }
    }

    /**
     * Built only on first use, which happens only in the style 6 branch.
     */
    private val memberAdapter by lazy {
        FEIXIANGMemberPriorityAdapter()
    }

    @JvmField
    var pulseAnimator: ValueAnimator? = null
    var handAnimator: AnimatorSet? = null

    // Agreement prompts for an unticked box: FileOutDialog, or LeaveConfirmDialog for sub_style 1.
    val fileOutDialog: Lazy<FileOutDialog> = lazy { SubPay6Action(this, 0).invoke() as FileOutDialog }
    /**
     * Both dialogs are lazy, so each is built on first request and then reused.
     */
    val leaveConfirmDialog: Lazy<LeaveConfirmDialog> = lazy { SubPay6Action(this, 1).invoke() as LeaveConfirmDialog }
    companion object {
        /**
         * The starting value for selectedIndex and entryId.
         */
        const val DEFAULT_FLAG = 0
    }
}
