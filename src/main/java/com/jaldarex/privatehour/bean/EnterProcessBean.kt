package com.jaldarex.privatehour.bean

/**
 * Switches of the start-up and coupon flow.
 */
data class EnterProcessBean(
    val reduce_ad_switch: Boolean = false,// 领券弹窗
    val enterpage_switch: Boolean = false,// 资源加载页
    val reduce_paid_switch: Boolean = false,// 看视频任务
    val surprise_ad_switch: Boolean = false,// 惊喜弹窗
)
