package com.jaldarex.privatehour

import android.os.Looper
import com.jaldarex.privatehour.bean.PaidStyleBean
import com.jaldarex.privatehour.feature.mine.feedback.RefundProgressActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.PreferenceUtils
import jsdapp.JsdAppServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import kotlinx.serialization.json.Json

@RunWith(RobolectricTestRunner::class)
class ConfigTest {
    /**
     * Agreeing at first start posts /jsdapp/getConfig: the server's sections replace the bundled
     * defaults (res/raw has no coupon sku and the paid switch off; stubs/jsdapp/data/config.json
     * has both), and the server's user id is kept.
     */
    @Test
    fun startupFetchFillsTheConfig() {
        AppDriver().launch().play("click:submitTv").settle(3000)
        assertEquals(listOf(201), AdConfigUtil.getPaidStyle().sub_config.first { it.entry_id == 1 }.coupon_sku)
        assertTrue(AdConfigUtil.getAppConfig().paid_switch)
        assertEquals(false, AdConfigUtil.vipStatus.value)
        assertTrue(PreferenceUtils.getString("config_user_id", "").isNotEmpty())
    }

    /** A value of no listed type is kept as the JSON of its own class. */
    @Test
    fun anObjectIsStoredAsItsJson() {
        val style = AdConfigUtil.getPaidStyle()
        PreferenceUtils.putValue(style, "paid_style_copy")
        assertEquals(style, Json.decodeFromString<PaidStyleBean>(PreferenceUtils.getString("paid_style_copy", "")))
    }

    /**
     * With no paid order the server answers code 404 without data: the refund page toasts its
     * failure and closes.
     */
    @Test
    fun refundWithoutPaidOrderClosesThePage() {
        System.setProperty("privatehour.baseUrl", JsdAppServer.start(AppDriver.serverPort).baseUrl)
        val activity = Robolectric.buildActivity(RefundProgressActivity::class.java).setup().get()
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertTrue(activity.isFinishing)
        assertEquals("退款信息获取失败", ShadowToast.getTextOfLatestToast())
    }
}
