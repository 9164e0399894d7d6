/*
 * Keeps the subscription page's selected pay way and the pay-type layout, both read once from the
 * ad config when the view model is built. It also starts Alipay or WeChat orders from that page.
 * The two pay methods share one sequence: check that the payment app is installed, show loading,
 * request an order from the repository in viewModelScope, then hand the order to the payment flow.
 * Every failure along the way is reported through trackPopFail and shown as a toast. The rest are
 * stateless helpers for the page: returning an interceptor result, picking a channel icon, listing
 * feature text, saving a successful purchase, working out a daily price and reporting tracking
 * events.
 */
package com.jaldarex.privatehour.feature.subscription

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.bean.Feature
import com.jaldarex.privatehour.bean.OrderWxConfig
import com.jaldarex.privatehour.bean.PaidSkuBean
import com.jaldarex.privatehour.bean.PaidStyleBean
import com.jaldarex.privatehour.bean.ParamOrderStr
import com.jaldarex.privatehour.bean.VipInterceptor
import com.jaldarex.privatehour.bean.YunyingPayShowType
import com.jaldarex.privatehour.bean.YunyingPayWay
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.AlipayTask
import com.jaldarex.privatehour.utils.AppContext
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.objectToJson
import com.jaldarex.privatehour.utils.openPaymentUrl
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Holds the chosen pay way and the pay-type UI state for the subscription page, and starts Alipay
 * or WeChat orders, with the page helpers and event tracking.
 */
class FEIXIANGSubPayViewModel : ViewModel() {

    /**
     * Resolved on first use, so AppContext.repository has to be ready by the time the first order
     * is placed.
     */
    private val repository by lazy { AppContext.repository }

    /**
     * The writable holder; payWayOutput below is the same object exposed only as read-only
     * LiveData.
     */
    val payWayLiveData: MutableLiveData<YunyingPayWay>
    val payWayOutput: LiveData<YunyingPayWay>

    init {
        val payWayStr = AdConfigUtil.getPaidWay()?.paid_way

        // Only the exact value "wx" selects WeChat; a missing config, a null paid_way or any other
        // string falls back to Alipay.
        val payWay = when (payWayStr) {
            "wx" -> YunyingPayWay.WECHAT
            else -> YunyingPayWay.ALIPAY
        }
        payWayLiveData = MutableLiveData(payWay)
        payWayOutput = payWayLiveData
    }

    // 设置当前支付方式
    fun setPayWay(payWay: YunyingPayWay) {
        // Setting value directly means this must be called on the main thread.
        payWayLiveData.value = payWay
    }

    // ui显示支付类型
    val showTypeLiveData = MutableLiveData(
        when (AdConfigUtil.getPaidWay()?.show_type) {
            "wx" -> {
                // Layout choice read from show_type when the view model is created; a later config
                // change does not update it, and null or unknown values fall to the Alipay-only
                // layout.
                YunyingPayShowType.WECHAT
            }

            "alipayAndWx" -> {
                YunyingPayShowType.ALIPAY_AND_WECHAT
            }

            "alipayBeforeWx" -> {
                YunyingPayShowType.ALIPAY_BEFORE_WECHAT
            }

            else -> {
                YunyingPayShowType.ALIPAY
            }
        }
    )

    //订阅页面直接支付宝支付
    fun payByAlipay(
        activity: AppCompatActivity,
        featureType: Int,
        payHandler: Handler,
        payErrorStr: String?,
        product: PaidSkuBean.Product?,
        payLauncher: ActivityResultLauncher<Intent>,
        allMap: Map<String, Any?>?
    ) {
        // The same context is used for the package check, the toasts and the error string.
        val context = activity.baseContext
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("alipays://")
        }
        // Installation is detected by whether any activity can handle the alipays scheme; if none
        // can, no order is requested and no loading is shown.
        val hasAlipay = context.packageManager.resolveActivity(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        ) != null
        if (!hasAlipay) {
            trackPopFail("未安装支付宝", allMap)
            Toast.makeText(context, "未安装支付宝", Toast.LENGTH_SHORT).show()
            return
        }

        // Runs on viewModelScope, so clearing the view model cancels an order request that is
        // still pending.
        viewModelScope.launch {
            val paramOrderStr = ParamOrderStr(
                product?.id.toString(),
                product?.storeName ?: "",
                featureType,
                product?.amount ?: 0.0,
                payErrorStr
            )
            // Loading is only shown and hidden when the host extends BaseActivity; other
            // activities get no indicator.
            val baseActivity = activity as? BaseActivity<*>
            baseActivity?.showLoading()
            try {
                // The loading indicator is hidden on both the success and the exception path, so
                // it cannot stay on screen after the request ends.
                val order = repository.getOrderStr(paramOrderStr)
                baseActivity?.hideLoading()
                Log.d("SubPayActivity", "subscribe() called order: $order")
                // A null order is reported as a failure with a generic toast rather than going
                // through the catch block.
                if (order == null) {
                    trackPopFail("失败了order=$order", allMap)
                    Toast.makeText(context, "失败了", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                val orderStr = order.orderStr
                Log.d("request_info", "订单信息:$orderStr")
                // The order string is handed to AlipayTask on a new plain thread instead of the
                // coroutine, and the outcome comes back through payHandler.
                val alipayTask = AlipayTask(activity, orderStr, payHandler)
                val alipayThread = Thread(alipayTask)
                alipayThread.start()
            } catch (e: Exception) {
                baseActivity?.hideLoading()
                trackPopFail("失败了${e.message}", allMap)
                Toast.makeText(context, context.getString(R.string.alipay_error), Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        }
    }

    fun payByWechat(
        activity: AppCompatActivity,
        featureType: Int,
        payErrorStr: String?,
        product: PaidSkuBean.Product?,
        payLauncher: ActivityResultLauncher<Intent>,
        allMap: Map<String, Any?>?
    ) {
        val context = activity.baseContext
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("weixin://")
        }
        // Same installation check as the Alipay path, but using the weixin scheme.
        val hasWechat = context.packageManager.resolveActivity(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        ) != null
        if (!hasWechat) {
            trackPopFail("未安装微信", allMap)
            Toast.makeText(context, "未安装微信", Toast.LENGTH_SHORT).show()
            return
        }

        // The product id falls back to an empty string when the product or its id is null, and the
        // amount falls back to 0.0.
        viewModelScope.launch {
            val orderWxConfig = OrderWxConfig(
                product?.id?.toString() ?: "",
                product?.storeName ?: "",
                featureType,
                product?.amount ?: 0.0,
                payErrorStr
            )

            val baseActivity = activity as? BaseActivity<*>
            baseActivity?.showLoading()
            try {
                val order =
                    repository.getWxPayOrder(orderWxConfig)
                baseActivity?.hideLoading()
                // The order's orderStr is used as a payment URL; null, empty and whitespace-only
                // values all count as a missing URL.
                val payUrl = order?.orderStr
                if (payUrl.isNullOrBlank()) {
                    trackPopFail("微信订单为空", allMap)
                    Toast.makeText(context, R.string.no_pay_url, Toast.LENGTH_SHORT).show()
                } else {
                    // payLauncher is passed on so that the result of the payment page returns to
                    // the caller's activity result handler.
                    openPaymentUrl(activity, payUrl, payLauncher)
                }
            } catch (e: Exception) {
                // Exceptions from the WeChat request are logged with their stack trace and tracked
                // with the exception message.
                baseActivity?.hideLoading()
                trackPopFail("微信支付失败: ${e.message}", allMap)
                Toast.makeText(context, R.string.pay_error, Toast.LENGTH_SHORT).show()
                Log.e("SubPayActivity", "Unable to create WeChat order", e)
            }
        }
    }

        /**
         * Serializes the interceptor with Gson, stores it under the sub_page_interceptor_arg extra
         * and always sets RESULT_OK. With keepOpen true the result is set but the activity stays
         * open.
         */
        fun returnInterceptorResult(
            fragmentActivity: AppCompatActivity,
            interceptor: VipInterceptor?,
            keepOpen: Boolean
        ) {
            val intent = Intent()
            val json = Gson().toJson(interceptor)
            intent.putExtra("sub_page_interceptor_arg", json)
            fragmentActivity.setResult(Activity.RESULT_OK, intent)
            if (!keepOpen) {
                fragmentActivity.finish()
            }
        }

        fun getChannelIconRes(context: Context): Int {
            // If the application info lookup throws, the name becomes an empty string, which
            // matches no case and gives 0.
            val channelName = try {
                val info = context.packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA
                )
                // When the meta-data bundle exists but has no CHANNEL key, this returns
                // "noflavor"; when the bundle is null the whole expression is null.
                info.metaData?.getString("CHANNEL", "noflavor")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // No meta-data at all counts as a missing key. Unknown channels return 0, which is not
            // a valid resource id, so callers need to check for it.
            return when (channelName ?: "noflavor") {
                "oppo",
                "vivo",
                "noflavor" -> R.mipmap.ic_launcher_round

                "xiaomi" -> R.mipmap.ic_launcher_round_dx
                else -> 0
            }
        }

        /**
         * Picks fixed marketing lines by feature type; types 1 and 2 share a list of four, 6 and 7
         * share a list of three, 3 has its own, and every other value gets the default three.
         */
        fun getFeatureDescriptions(featureType: Int): List<String> {
            return when (featureType) {
                1, 2 -> {
                    listOf(
                        "私人视频私密空间",
                        "根本停不下来",
                        "加密安全",
                        "宅家必备"
                    )
                }

                3 -> {
                    listOf(
                        "密码设置 保护隐私",
                        "高清原画 极速专线播放",
                        "私密空间 无限制导入视频图片",
                    )
                }

                6, 7 -> {
                    listOf(
                        "隐私播放 无限制观看",
                        "高清原画 极速播放",
                        "密码设置 看你想看",
                    )
                }

                else -> {
                    listOf(
                        "私密空间 无限制导入视频图片",
                        "高清原画 极速专线播放",
                        "密码设置 保护隐私",
                    )
                }
            }
        }

        /**
         * 保存支付成功的数据
         */
        fun savePaySuccessData(
            context: Context,
            product: PaidSkuBean.Product?,
            subConfig: PaidStyleBean.SubConfig?
        ) {
            // The product and the sub config are handled separately, so either one can be saved
            // when the other is null.
            product?.let {
                AdConfigUtil.paySuccessProduct = it
                //记录订阅成功时间
                it.setPaySuccessData(System.currentTimeMillis())
                // Each object is kept in memory on AdConfigUtil and also persisted as JSON; if
                // serialization returns null, an empty string is stored.
                PreferenceUtils.putValue(
                    it.objectToJson().orEmpty(),
                    "KEY_SAVE_PAY_SUCCESS_PRODUCT"
                )
            }

            subConfig?.let {
                AdConfigUtil.paySuccessSubConfig = it
                PreferenceUtils.putValue(
                    it.objectToJson().orEmpty(),
                    "KEY_SAVE_PAY_SUCCESS_SUB_CONFIG"
                )
            }
        }

        /**
         * 大约每天的价格
         */
        fun getDailyPrice(productItem: PaidSkuBean.Product): String {
            // 无法得到天数时返回的默认值
            val defaultDailyPrice = "0.01"

            // The product's cycle is matched against the flag of each FEIXIANGMemberType; no
            // match, or a type not listed below, leaves 0 days and so the default price.
            val memberType = FEIXIANGMemberType.entries.firstOrNull { it.flag == productItem.cycle }
            val daysQuantity = when (memberType) {
                FEIXIANGMemberType.WEEK -> 7
                FEIXIANGMemberType.MONTH -> 30
                FEIXIANGMemberType.QUARTER -> 90
                FEIXIANGMemberType.YEAR -> 365
                else -> 0
            }
            // For example, amount 30.0 on a MONTH cycle gives 30.0 / 30 = "1.00", and 100.0 on a
            // YEAR cycle gives 0.2739 rounded to "0.27".
            return if (daysQuantity > 0) {
                // Locale.US keeps the decimal separator as a dot whatever the device locale is.
                String.format(Locale.US, "%.2f", productItem.amount / daysQuantity)
            } else {
                defaultDailyPrice // 返回默认值
            }
        }

        fun trackPopFail(reason: String, allMap: Map<String, Any?>?) {
            // The caller's map is copied before reason is added, so it is never changed; when
            // allMap is null the event is sent with a null map and no reason.
            val failMap = allMap?.toMutableMap()?.apply {
                put("reason", reason)
            }
            CommonUtils.reportEvent("sub_pop_fail", failMap)
        }

        fun trackPaySuccess(allMap: Map<String, Any?>?) {
            CommonUtils.reportEvent("sub_pay_success", allMap)
        }

        /**
         * For the retention dialog entry, sub_stype is sent empty and the SKU comes from
         * retain_sku; otherwise it comes from the product id. is_first_time is sent as the
         * negation of isNewUser.
         */
        fun trackButtonClick(
            featureType: Int,
            isNewUser: Boolean,
            subConfig: PaidStyleBean.SubConfig?,
            product: PaidSkuBean.Product?
        ) {
            val subStype = if (Feature.RetentionDialog.entryId == featureType) {
                ""
            } else {
                subConfig?.sub_style
            }
            val skuId = if (Feature.RetentionDialog.entryId == featureType) {
                subConfig?.retain_sku
            } else {
                product?.id
            }
            CommonUtils.reportEvent(
                "sub_button_click",
                mapOf(
                    "sub_function" to featureType,
                    "is_first_time" to isNewUser.not(),
                    "sub_stype" to subStype,
                    "sku_id" to skuId,
                    "price" to product?.amount,
                    )
            )
        }

        /**
         * Uses the same retention-dialog rule for sub_stype as the button event and also reports
         * the configured close style.
         */
        fun trackCloseClick(featureType: Int, isNewUser: Boolean, subConfig: PaidStyleBean.SubConfig?) {

            val subStype = if (Feature.RetentionDialog.entryId == featureType) {
                ""
            } else {
                subConfig?.sub_style
            }
            CommonUtils.reportEvent(
                "sub_close_click",
                mapOf(
                    "close_style" to subConfig?.sub_close,
                    "sub_function" to featureType,
                    "is_first_time" to isNewUser.not(),
                    "sub_stype" to subStype
                )
            )
        }

        fun trackShow(featureType: Int, isNewUser: Boolean, subConfig: PaidStyleBean.SubConfig?) {
            val subStype = if (Feature.RetentionDialog.entryId == featureType) {
                ""
            } else {
                subConfig?.sub_style
            }
            // On show, the non-retention SKU comes from the config's sub_sku rather than from a
            // product.
            val skuId = if (Feature.RetentionDialog.entryId == featureType) {
                subConfig?.retain_sku
            } else {
                subConfig?.sub_sku
            }
            // The price field here carries sku_ab from the SKU config, not a product amount.
            val amount = AdConfigUtil.getSkuConfig().sku_ab
            CommonUtils.reportEvent(
                "sub_show",
                mapOf(
                    "sub_function" to featureType,
                    "is_first_time" to isNewUser.not(),
                    "sub_stype" to subStype,
                    "sku_id" to skuId,
                    "price" to amount,
                )
            )
        }
}
