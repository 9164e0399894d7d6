package com.jaldarex.privatehour

import android.os.Handler
import android.os.Looper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.feature.subscription.*
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.PreferenceUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import state.PremiumState
import java.net.URL

/**
 * The pay pages as the start opens them for the start entry's sub_style in the server's config,
 * with Alipay and WeChat installed: products and prices, the agreement, both pay ways against the
 * unpaid stand-ins, retention on close, and a paid answer made here.
 */
@RunWith(RobolectricTestRunner::class)
class PayTest {
    private val failed = "支付未完成，请重试"

    @After
    fun stopServer() {
        AppDriver.servedDataDone()
        // A paid answer leaves both member flags set in the sandbox's statics.
        AdConfigUtil.setPaidFlag(false)
        PremiumState.setPremium(false)
    }

    private fun startEntry(config: JsonObject) = AppDriver.entry(config, 1)

    /** Serves a copy of the server's data with the start entry on [style], changed by [edit]; starts the app on its pay page. */
    private fun openPage(style: Int, edit: (JsonObject) -> Unit = {}): AppDriver {
        AppDriver.serveData {
            startEntry(it).addProperty("sub_style", style)
            edit(it)
        }

        PreferenceUtils.put(true, "KEY_PRIVACY_AGREE")
        return AppDriver().launch().until { top?.javaClass?.simpleName?.startsWith("RUYUESubPay") == true }
    }

    /**
     * One page's whole flow: products and daily prices shown, the second product paid with WeChat
     * (the server's pay page for that product opens; back: unpaid), then with Alipay (failure
     * toast, unpaid), then a paid answer sets VIP and closes the page.
     */
    private fun paysThrough(style: Int, page: Class<*>, resultType: Int, check: AppDriver.() -> Unit = {}) {
        val app = openPage(style)
        assertEquals(page, app.top!!.javaClass)
        assertEquals(listOf("周卡会员", "2.84", "年卡会员", "￥198"),
            listOf("memberName1Tv", "memberPriceDay1Tv", "memberName2Tv", "memberPrice2Tv").map { app.text(it) })
        app.check()

        app.play("click:itemLay2").play("click:pwwx").play("click:openTvLayout").until { top is PaymentWebActivity }
        val url = app.top!!.intent.getStringExtra("pay_url")!!
        assertTrue(URL(url).readText().contains("年会员 ¥198.0"))
        app.play("back").settle(1000)
        assertEquals(page, app.top!!.javaClass)
        assertEquals(false, AdConfigUtil.vipStatus.value)

        app.play("click:pwzfb").play("click:openTvLayout").until { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
        assertEquals(false, AdConfigUtil.vipStatus.value)

        val shown = app.top as BaseActivity<*>
        Handler(Looper.getMainLooper(), HandlerCallback(shown, resultType)).obtainMessage(0, "{resultStatus=9000, memo=, result=}").sendToTarget()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, AdConfigUtil.vipStatus.value)
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        assertTrue(shown.isFinishing)
    }

    @Test
    fun page6ShowsTheCountdownAndPaysBothWays() = paysThrough(6, RUYUESubPay6Activity::class.java, 4) {
        // The first product's price over 98, tenfold, cut to one place: 19.9 gives 2.0. The first tick,
        // as the page opens, shows the whole hour (01:00:00); a second later it counts down.
        settle(1_000)
        assertTrue(text("firstItemPromoteTvValue"), text("firstItemPromoteTvValue").matches(Regex("限时2.0折 +00:5\\d:\\d\\d")))
    }

    @Test
    fun page9PaysBothWays() = paysThrough(9, RUYUESubPay9Activity::class.java, 6)

    @Test
    fun page3PaysBothWays() = paysThrough(3, RUYUESubPay3Activity::class.java, 1)

    @Test
    fun page4PaysBothWays() = paysThrough(4, RUYUESubPay4Activity::class.java, 2)

    @Test
    fun page5PaysBothWays() = paysThrough(5, RUYUESubPay5Activity::class.java, 3)

    @Test
    fun page7PaysBothWays() = paysThrough(7, RUYUESubPay7Activity::class.java, 5)

    @Test
    fun page10PaysBothWays() = paysThrough(10, RUYUESubPay10Activity::class.java, 0)

    @Test
    fun otherStylesPayOnTheDefaultPage() = paysThrough(8, RUYUESubPayActivity::class.java, 7)

    /** The coupon's SKU first in sub_sku: the coupon price large, the original price beside it. */
    @Test
    fun directDiscountStyleShowsTheCouponAndOriginalPrice() {
        val app = openPage(6) {
            val sku = it["paid_sku"].asJsonObject
            sku["products"].asJsonArray.add(sku["coupon_sku"].asJsonArray[0])
            startEntry(it).add("sub_sku", JsonParser.parseString("[201, 104]"))
        }
        assertEquals(listOf("9.9", "19.9"), listOf("memberPriceDay1Tv", "memberPrice1Tv").map { app.text(it) })
    }

    @Test
    fun payWithTheAgreementUntickedPromptsAndOrdersNothing() {
        val app = openPage(6)
        val page = app.top as RUYUESubPay6Activity
        app.play("click:memberTv").play("click:openTvLayout").settle(2000)
        assertTrue(page.fileOutDialog.value.isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        // The prompt's agree ticks the box and pays.
        app.play("click:submitTv").until { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(page.radioButtonMember.isChecked)
        assertEquals(failed, ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun closeOffersTheRetentionProductWhenRetentionIsOn() {
        val app = openPage(6) { startEntry(it).addProperty("retain_switch", true) }
        val page = app.top!!
        app.play("click:closeIv")
        assertEquals("总价38元", app.text("tvTotalPrice"))
        app.play("click:btnClose")
        assertTrue(page.isFinishing || page.isDestroyed)
    }

    /** Page 6's own Back handler closes it with its result, no offer; the start goes on to main. */
    @Test
    fun backClosesPage6WithNoOfferWhenRetentionIsOn() {
        val app = openPage(6) { startEntry(it).addProperty("retain_switch", true) }
        app.play("back")
        assertNull(app.find("tvTotalPrice"))
        assertEquals(FEIXIANGMainActivity::class.java, app.until { top is FEIXIANGMainActivity }.top!!.javaClass)
    }

    /** With no product of the config in the catalogue, close still offers retention (at 0) on every page. */
    @Test
    fun closingAnEmptyPageDoesNotCrash() {
        for (style in listOf(3, 4, 5, 6, 7, 8, 9, 10)) {
            val app = openPage(style) {
                it["paid_sku"].asJsonObject.add("products", JsonArray())
                startEntry(it).addProperty("retain_switch", true)
            }
            app.play("click:closeIv")
            assertEquals("style $style", "总价0元", app.text("tvTotalPrice"))
            app.play("click:btnClose")
        }
    }
}
