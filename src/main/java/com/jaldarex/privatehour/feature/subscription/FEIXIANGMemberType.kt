/*
 * Flags run from 1 for the weekly card to 5 for the permanent membership, so lookups by flag
 * depend on these numbers staying unique.
 */
package com.jaldarex.privatehour.feature.subscription

/**
 * 会员周期：flag 与 PaidSkuBean.Product.cycle 对应，desc 为页面上显示的名称。
 */
enum class FEIXIANGMemberType(val flag: Int, val desc: String) {
    WEEK(1, "周卡会员"),
    MONTH(2, "月卡会员"),
    QUARTER(3, "季卡会员"),
    YEAR(4, "年卡会员"),
    PERMANENT(5, "永久会员"),
}
