/*
 * Keeps the app's config sections and member flags in one process-wide object. Each section getter
 * first calls loadDefaults, which fills the sections once the app context exists. loadConfig then
 * sends the request: apply copies each non-null section and the flags into private fields, and
 * publish pushes the flags and product list into the LiveData fields. Getter callers see new
 * sections as soon as apply runs, but LiveData observers only hear of them after publish.
 */
package com.jaldarex.privatehour.utils

import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.jaldarex.privatehour.bean.AdStyleBean
import com.jaldarex.privatehour.bean.AppConfig
import com.jaldarex.privatehour.bean.ConfigBean
import com.jaldarex.privatehour.bean.EnterProcessBean
import com.jaldarex.privatehour.bean.InterstitialAdBean
import com.jaldarex.privatehour.bean.PaidSkuBean
import com.jaldarex.privatehour.bean.PaidStyleBean
import com.jaldarex.privatehour.bean.ParamConfig
import com.jaldarex.privatehour.bean.RewardAutoAbBean
import com.jaldarex.privatehour.bean.YunyingPaidWay
import com.jaldarex.privatehour.comman.R
import com.jaldarex.privatehour.repo.RemoteRepository

/**
 * Callers reach the same object under both names.
 */
typealias AdConfig = AdConfigUtil

/**
 * The server config (/jsdapp/getConfig) and the member state. Each section starts from its
 * bundled default in res/raw (SKU and style from their saved copy when there is one) and is
 * replaced by the section the server answers. The member flags are one value under many names.
 */
object AdConfigUtil {
    private const val TAG = "AdConfigUtil"
    private val gson = Gson()
    /**
     * This flag is set only after AppContext.get() succeeds, so calls made before the context
     * exists load nothing and try again later.
     */
    private var defaultsLoaded = false

    private var adStyle: AdStyleBean? = null
    private var enterProcess: EnterProcessBean? = null
    private var rewardAutoAb: RewardAutoAbBean? = null
    private var paidWay: YunyingPaidWay? = null
    private var appConfig = AppConfig()
    private var interstitial = InterstitialAdBean()
    /**
     * These three private fields are what publish copies into the LiveData fields. They keep their
     * value between server answers.
     */
    private var vip = false
    private var privateSpace = false
    private var extraEntries = false

    @JvmField
    var paidSku = PaidSkuBean()

    @JvmField
    var paidStyle = PaidStyleBean()

    // 会员状态
    val vipStatus = MutableLiveData(false)
    /**
     * All five names point to the same vipStatus object, so every observer gets the same updates.
     */
    val isVip: LiveData<Boolean> = vipStatus
    val memberState: LiveData<Boolean> = vipStatus
    val memberLiveData: LiveData<Boolean> = vipStatus
    val isProUser: LiveData<Boolean> = vipStatus
    val isAdFree: LiveData<Boolean> = vipStatus

    // 私密空间开关（配置 private_space_pay），为 true 时不加载广告
    val privateSpacePay = MutableLiveData(false)
    val showExtraEntries = MutableLiveData(false)
    val entryVisible: LiveData<Boolean> = showExtraEntries
    val isAutoTimerEnable = MutableLiveData(false)

    // 资源加载页完成后置为 true
    val resLoadDone = MutableLiveData(false)
    val productsLiveData = MutableLiveData<List<PaidSkuBean.Product>>(listOf())

    var firstStartNoAd: Boolean? = null
    /**
     * While the field is null, each read parses the saved preference again. A value assigned here
     * is never written to preferences.
     */
    var paySuccessProduct: PaidSkuBean.Product? = null
        get() = field ?: saved("KEY_SAVE_PAY_SUCCESS_PRODUCT", PaidSkuBean.Product::class.java)
    var paySuccessSubConfig: PaidStyleBean.SubConfig? = null
        get() = field ?: saved("KEY_SAVE_PAY_SUCCESS_SUB_CONFIG", PaidStyleBean.SubConfig::class.java)

    val interstitialAdBean: InterstitialAdBean
        get() = interstitial

    /**
     * A missing or unparsable value gives null instead of an exception.
     */
    private fun <T> saved(key: String, type: Class<T>): T? =
        runCatching { gson.fromJson(PreferenceUtils.getString(key, ""), type) }.getOrNull()

    /**
     * The reader is closed by use. A missing resource or a parse failure gives null.
     */
    private fun <T> raw(id: Int, type: Class<T>): T? = runCatching {
        AppContext.get().resources.openRawResource(id).bufferedReader().use { gson.fromJson(it, type) }
    }.getOrNull()

    /**
     * Fills the sections from the bundled defaults once; runs again while the app context is not
     * there yet.
     */
    private fun loadDefaults() {
        if (defaultsLoaded) return
        try {
            AppContext.get()
        } catch (e: Exception) {
            return
        }
        // The flag is set before parsing, so a failed resource is not retried. That section just
        // stays null.
        defaultsLoaded = true
        adStyle = raw(R.raw.json_open, AdStyleBean::class.java)
        enterProcess = raw(R.raw.json_enter_process, EnterProcessBean::class.java)
        rewardAutoAb = raw(R.raw.json_video_auto, RewardAutoAbBean::class.java)
        paidWay = raw(R.raw.json_yunying_paid_way, YunyingPaidWay::class.java)
        // The saved copy wins over the bundled resource. If both fail, the current value is kept,
        // which is an empty PaidSkuBean on first load.
        paidSku = saved("config_paid_sku", PaidSkuBean::class.java)
            ?: raw(R.raw.json_sku, PaidSkuBean::class.java) ?: paidSku
        paidStyle = saved("config_paid_style", PaidStyleBean::class.java)
            ?: raw(R.raw.json_style, PaidStyleBean::class.java) ?: paidStyle
        // vip is still false here unless setVipStatus ran earlier, so observers get the defaults
        // with the member flag unchanged.
        publish()
    }

    @JvmStatic
    fun getAdStyle(): AdStyleBean? {
        loadDefaults()
        return adStyle
    }

    @JvmStatic
    fun getAdStyleBean() = getAdStyle()

    @JvmStatic
    fun getEnterProcess(): EnterProcessBean? {
        loadDefaults()
        return enterProcess
    }

    @JvmStatic
    fun getEnterProcessBean() = getEnterProcess()

    @JvmStatic
    fun getPaidSku(): PaidSkuBean {
        loadDefaults()
        return paidSku
    }

    @JvmStatic
    fun getSkuConfig() = getPaidSku()

    @JvmStatic
    fun getPaidStyle(): PaidStyleBean {
        loadDefaults()
        return paidStyle
    }

    @JvmStatic
    fun getStyleConfig() = getPaidStyle()

    @JvmStatic
    fun getPaidStyleBean() = getPaidStyle()

    @JvmStatic
    fun getPaidWay(): YunyingPaidWay? {
        loadDefaults()
        return paidWay
    }

    @JvmStatic
    fun getRewardAutoAb(): RewardAutoAbBean? {
        loadDefaults()
        return rewardAutoAb
    }

    @JvmStatic
    fun getRewardAutoAbBean() = getRewardAutoAb()

    @JvmStatic
    fun getAppConfig(): AppConfig {
        loadDefaults()
        return appConfig
    }

    /**
     * The paid product and its page config, as saved by the last successful payment.
     */
    fun getSkuEntry() = paySuccessProduct

    fun getSubConfig() = paySuccessSubConfig

    /**
     * Ads are on only when ad_switch is true and vipStatus is not true. A null value counts as not
     * a member.
     */
    fun isAdEnabled() = getAppConfig().ad_switch && vipStatus.value != true

    /**
     * True once the coupon sku has been put in the first slot of sub_sku (the coupon dialog does
     * it), so the page shows the discounted price against originalPrice.
     */
    fun isDirectDiscountStyle(subConfig: PaidStyleBean.SubConfig?) =
        subConfig != null && subConfig.coupon_sku.isNotEmpty() && subConfig.sub_sku.firstOrNull() == subConfig.coupon_sku[0]

    fun isGetDiscountCoupon(subConfig: PaidStyleBean.SubConfig?) = isDirectDiscountStyle(subConfig)

    fun setVipStatus(isVip: Boolean) {
        // vip is written too, so a later publish keeps this value until the next server answer
        // replaces it in apply.
        vip = isVip
        vipStatus.update(isVip)
    }

    fun setPaidFlag(paid: Boolean) = setVipStatus(paid)

    /**
     * Posts /jsdapp/getConfig and applies the answer. A failed request or an answer without data
     * keeps the current sections and member state.
     */
    suspend fun loadConfig() {
        // Defaults are loaded first, so even a failed request leaves bundled sections to publish.
        loadDefaults()
        val param = ParamConfig(
            PreferenceUtils.getString("config_user_id", ""),
            PreferenceUtils.getString("config_channel", ""),
            PreferenceUtils.getString("key_oaid", "")
        )
        val config = try {
            RemoteRepository.getInstance().getConfig(param)
        } catch (e: Exception) {
            Log.e(TAG, "loadConfig failed", e)
            null
        }
        if (config != null) apply(config)
        publish()
    }

    /**
     * Each alias runs a full config request, not a lighter member-only check.
     */
    suspend fun loadAdConfig() = loadConfig()

    suspend fun refreshVipState() = loadConfig()

    suspend fun refreshMemberState() = loadConfig()

    private fun apply(config: ConfigBean) {
        // A null user_id or channel keeps the stored one, but private_space_pay is always written.
        config.user_id?.let { PreferenceUtils.putValue(it, "config_user_id") }
        config.channel?.let { PreferenceUtils.putValue(it, "config_channel") }
        PreferenceUtils.putValue(config.private_space_pay, "private_space_pay")
        // The three flags are replaced on every answer, while a null section keeps its current
        // value.
        vip = config.vip
        privateSpace = config.private_space_pay
        extraEntries = config.extra_entry_switch
        config.app_config?.let { appConfig = it }
        config.interstitial?.let { interstitial = it }
        config.ad_style?.let { adStyle = it }
        config.enter_process?.let { enterProcess = it }
        config.paid_sku?.let { paidSku = it }
        config.paid_style?.let { paidStyle = it }
        config.reward_auto_ab?.let { rewardAutoAb = it }
        config.paid_way?.let { paidWay = it }
    }

    private fun publish() {
        vipStatus.update(vip)
        privateSpacePay.update(privateSpace)
        showExtraEntries.update(extraEntries)
        // The timer flag is true only when the reward section exists and its auto_switch is true.
        isAutoTimerEnable.update(rewardAutoAb?.auto_switch == true)
        productsLiveData.update(paidSku.products)
    }

    private fun <T> MutableLiveData<T>.update(v: T) {
        // On the main thread the value is set at once. From other threads postValue hands it to
        // the main thread later, and if several posts arrive before delivery, only the last one is
        // delivered.
        if (Looper.myLooper() == Looper.getMainLooper()) value = v else postValue(v)
    }
}
