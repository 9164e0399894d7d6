package com.jaldarex.privatehour.feature.subscription

import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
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
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.jaldarex.privatehour.widget.CustomConstraintLayout
import kotlinx.coroutines.launch
import state.PremiumState

/**
 * What the pay pages 3, 4, 5, 7, 10 and the default page share, as pages 6 and 9 do it: the
 * config and interceptor extras, show tracking, the close icon, the agreement box, the products of
 * the pay way with their prices, the card choice, the order (Alipay through HandlerCallback, WeChat
 * through the web page) and the member-state reload on return. Each page wires its own listeners
 * in [setupPage]; the views are looked up by the ids all pay layouts share.
 */
abstract class SubPayPageActivity<VB : ViewBinding> : BaseActivity<VB>() {

    @JvmField
    var entryId: Int = 0
    @JvmField
    var showEntry: Boolean = false
    @JvmField
    var subConfig: PaidStyleBean.SubConfig? = null
    @JvmField
    var selectedProduct: PaidSkuBean.Product? = null
    @JvmField
    var interceptor: VipInterceptor? = null

    // Index of the chosen card (0 or 1).
    var selectedIndex = 0
    var payTag: String? = null
    var payParams: Map<String, Any?>? = null
    var dailyPrice: String = "0.01"
    val products = ArrayList<PaidSkuBean.Product>()
    val mainHandler = Handler(Looper.getMainLooper())
    val viewModel: FEIXIANGSubPayViewModel by viewModels()

    /** HandlerCallback's page type: 0 Pay10, 1 Pay3, 2 Pay4, 3 Pay5, 5 Pay7, 7 default. */
    abstract val payPageType: Int

    private var pendingRefresh = false
    private val payHandler by lazy { Handler(Looper.getMainLooper(), HandlerCallback(this, payPageType)) }

    val payLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        lifecycleScope.launch { AdConfigUtil.refreshMemberState() }
    }

    val radioButtonMember: CheckBox
        get() = pageView(R.id.radioButtonMember)

    open val itemLay1: View
        get() = pageView(R.id.itemLay1)

    open val itemLay2: View
        get() = pageView(R.id.itemLay2)

    /** A view every pay layout holds (throws when the layout lacks it). */
    fun <T : View> pageView(id: Int): T = ActivityCompat.requireViewById(this, id)

    /** The page's own listeners and observers (close, agreement, pay, cards, pay ways, back). */
    abstract fun setupPage()

    /** The close icon's listener (retention offer or close with the result). */
    abstract fun closeAction(): View.OnClickListener

    /** Back: a page's own handler where it has one, else what its close icon does. */
    open fun backAction(callback: OnBackPressedCallback) = closeAction().onClick(pageView(R.id.closeIv))

    override fun initView(savedInstanceState: Bundle?) {
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        PremiumState.attach(this)
        subConfig = Gson().fromJson(intent.getStringExtra("sub_page_style_arg"), PaidStyleBean.SubConfig::class.java)
        interceptor = Gson().fromJson(intent.getStringExtra("sub_page_interceptor_arg"), VipInterceptor::class.java)
        entryId = interceptor?.feature?.entryId ?: 0
        // Entries already shown are kept as "_id" marks, one per entry.
        val shown = PreferenceUtils.getString("sub_show_entry", "")
        showEntry = shown.split(',').contains("_$entryId")
        viewModel.trackShow(entryId, showEntry, subConfig)
        if (!showEntry) {
            PreferenceUtils.putValue(if (shown.isEmpty()) "_$entryId" else "$shown,_$entryId", "sub_show_entry")
        }

        val close = pageView<android.widget.ImageView>(R.id.closeIv)
        close.visibility = if (subConfig?.sub_close == 3) View.GONE else View.VISIBLE
        close.setImageResource(
            if (subConfig?.sub_close == 2) R.mipmap.ic_close_wsy else com.jaldarex.privatehour.comman.R.mipmap.ic_close
        )
        close.setOnClickListener(closeAction())
        onBackPressedDispatcher.addCallback(this) { backAction(this) }

        radioButtonMember.isChecked = subConfig?.sub_style != 1
        // Ticks and unticks of the agreement box are reported.
        radioButtonMember.setOnCheckedChangeListener(SubPayCheckListener(payPageType))
        findViewById<TextView>(R.id.memberTv)?.let { tv ->
            tv.paintFlags = tv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            tv.setOnClickListener { radioButtonMember.isChecked = !radioButtonMember.isChecked }
        }
        findViewById<RecyclerView>(R.id.styleRecyclerView)?.let { list ->
            val adapter = FEIXIANGMemberPriorityAdapter()
            adapter.submitList(viewModel.getFeatureDescriptions(subConfig?.sub_style ?: 0))
            list.adapter = adapter
            list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        }

        // The pay-way rows pick the way that pay() uses; a page may wire its own listeners instead.
        findViewById<View>(R.id.pwzfb)?.setOnClickListener { viewModel.setPayWay(YunyingPayWay.ALIPAY) }
        findViewById<View>(R.id.pwwx)?.setOnClickListener { viewModel.setPayWay(YunyingPayWay.WECHAT) }
        setupPage()

        viewModel.payWayOutput.observe(this) {
            markPayWay(it)
            refreshProducts()
        }
        AdConfigUtil.memberLiveData.observe(this) { refreshProducts() }
        refreshProducts()
    }

    /**
     * The products of the pay way's SKU ids, then the missing retain SKUs, in config order; unknown
     * ids are dropped. An empty list hides both cards and clears the choice.
     */
    open fun refreshProducts() {
        val ids = subConfig?.skuIdsForPayWay(viewModel.payWayOutput.value)?.toMutableList() ?: mutableListOf()
        subConfig?.retain_sku?.forEach { if (!ids.contains(it)) ids.add(it) }
        products.clear()
        ids.mapNotNullTo(products) { id -> AdConfigUtil.getPaidSku().products.firstOrNull { it.id == id } }
        if (products.isEmpty()) {
            itemLay1.isInvisible = true
            itemLay2.isInvisible = true
            selectedProduct = null
            return
        }
        itemLay1.isVisible = true
        bindProduct(products[0], R.id.memberName1Tv, R.id.memberPrice1Tv, R.id.memberPriceDay1Tv)
        dailyPrice = viewModel.getDailyPrice(products[0])
        if (products.size > 1) {
            itemLay2.isVisible = true
            bindProduct(products[1], R.id.memberName2Tv, R.id.memberPrice2Tv, R.id.tvYearOneDayPrice)
        } else {
            itemLay2.isInvisible = true
            selectedIndex = 0
        }
        val second = selectedIndex == 1 && products.size > 1
        selectFirstItem(!second)
        selectSecondItem(second)
        selectedProduct = products[if (second) 1 else 0]
    }

    private fun bindProduct(product: PaidSkuBean.Product, nameId: Int, priceId: Int, dayId: Int) {
        findViewById<TextView>(nameId)?.text =
            FEIXIANGMemberType.entries.firstOrNull { it.flag == product.cycle }?.desc ?: product.storeName
        // The direct-discount style shows the original price beside the paid one.
        findViewById<TextView>(priceId)?.text = if (AdConfigUtil.isDirectDiscountStyle(subConfig)) {
            "￥${PriceFormat.formatCurrent(product.amount)}  原价￥${PriceFormat.format(product.originalPrice)}"
        } else {
            "￥${PriceFormat.format(product.amount)}"
        }
        findViewById<TextView>(dayId)?.text = viewModel.getDailyPrice(product)
    }

    /** Card choice by the user: the index, the highlight and the product to pay. */
    fun selectItem(index: Int) {
        selectedIndex = index
        selectFirstItem(index == 0)
        selectSecondItem(index == 1)
        products.getOrNull(index)?.let { selectedProduct = it }
    }

    open fun selectFirstItem(isSelected: Boolean) = markItem(R.id.itemLay1, R.id.radioButton1, isSelected)

    open fun selectSecondItem(isSelected: Boolean) = markItem(R.id.itemLay2, R.id.radioButton2, isSelected)

    private fun markItem(itemId: Int, checkId: Int, isSelected: Boolean) {
        val item = pageView<View>(itemId)
        item.isSelected = isSelected
        (item as? CustomConstraintLayout)?.setSelectedState(isSelected)
        findViewById<CheckBox>(checkId)?.isChecked = isSelected
    }

    /** Pay-way rows: the chosen one is marked. */
    fun markPayWay(way: YunyingPayWay?) {
        (findViewById<View>(R.id.pwzfb) as? CustomConstraintLayout)?.setSelectedState(way == YunyingPayWay.ALIPAY)
        (findViewById<View>(R.id.pwwx) as? CustomConstraintLayout)?.setSelectedState(way == YunyingPayWay.WECHAT)
        findViewById<View>(R.id.pwzfb)?.isSelected = way == YunyingPayWay.ALIPAY
        findViewById<View>(R.id.pwwx)?.isSelected = way == YunyingPayWay.WECHAT
    }

    /**
     * With ALIPAY_BEFORE_WECHAT Alipay is used when installed, else WeChat; otherwise the pay way
     * chosen on the page (Alipay when none).
     */
    fun pay(function: Int, hasPayedBefore: Boolean, subConfig: PaidStyleBean.SubConfig?) {
        val alipay = if (viewModel.showTypeLiveData.value == YunyingPayShowType.ALIPAY_BEFORE_WECHAT) {
            try {
                packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_ACTIVITIES)
                true
            } catch (e: Exception) {
                false
            }
        } else {
            (viewModel.payWayOutput.value ?: YunyingPayWay.ALIPAY) == YunyingPayWay.ALIPAY
        }
        val product = selectedProduct
        if (product == null) {
            Toast.makeText(baseContext, "FAILURE: Invalidate Item", Toast.LENGTH_SHORT).show()
            return
        }
        if (subConfig == null) {
            return
        }
        val retention = function == Feature.RetentionDialog.entryId
        payParams = mapOf(
            "sub_function" to function,
            "is_first_time" to !hasPayedBefore,
            "sub_stype" to if (retention) "" else subConfig.sub_style,
            "sku_id" to if (retention) subConfig.retain_sku.toString() else product.id,
            "price" to product.amount,
        )
        if (alipay) {
            viewModel.payByAlipay(this, function, payHandler, payTag, product, payLauncher, payParams)
        } else {
            // The member state is reloaded when the user comes back from the pay page.
            pendingRefresh = true
            viewModel.payByWechat(this, function, payTag, product, payLauncher, payParams)
        }
    }

    fun startPay(function: Int, hasPayedBefore: Boolean, subConfig: PaidStyleBean.SubConfig?) =
        pay(function, hasPayedBefore, subConfig)

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            lifecycleScope.launch { AdConfigUtil.refreshMemberState() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }
}
