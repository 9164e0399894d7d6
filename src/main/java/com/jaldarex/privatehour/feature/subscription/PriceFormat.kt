package com.jaldarex.privatehour.feature.subscription

import java.math.BigDecimal

/**
 * 价格显示：去掉多余的小数 0，例如 30.0 显示 "30"，19.90 显示 "19.9"。
 */
object PriceFormat {
    /**
     * Going through price.toString() keeps the short decimal text instead of the binary expansion
     * that BigDecimal(Double) gives. toPlainString avoids exponent output such as "3E+1" for 30.0.
     */
    @JvmStatic
    fun format(price: Double): String = BigDecimal(price.toString()).stripTrailingZeros().toPlainString()

    /** 大号的当前价格，规则同 [format]。 */
    @JvmStatic
    fun formatCurrent(price: Double): String = format(price)
}
