package com.jaldarex.privatehour.bean

/**
 * Answer of /jsdapp/getConfig: the member state and every config section. A missing section
 * keeps the bundled default (res/raw/json_*).
 */
data class ConfigBean(
    val user_id: String? = null,
    val channel: String? = null,
    val vip: Boolean = false,
    val private_space_pay: Boolean = false,
    val extra_entry_switch: Boolean = false,
    val app_config: AppConfig? = null,
    val interstitial: InterstitialAdBean? = null,
    val ad_style: AdStyleBean? = null,
    val enter_process: EnterProcessBean? = null,
    val paid_sku: PaidSkuBean? = null,
    val paid_style: PaidStyleBean? = null,
    val reward_auto_ab: RewardAutoAbBean? = null,
    val paid_way: YunyingPaidWay? = null,
)
