/*
 * Drives the app from the launcher to the mine tab's contact service and checks its refund and
 * feedback flows against the local JsdAppServer. serveState restarts that server on a temporary
 * state file named by the privatehour.serverState property. stopServer runs after each test to
 * stop the server, reset the server's paid flag and the app's VIP flag and clear the property, so
 * the next test starts unpaid. contactService is the shared entry to the contact screen.
 */
package com.jaldarex.privatehour

import com.jaldarex.privatehour.feature.mine.feedback.ContactServiceActivity
import com.jaldarex.privatehour.feature.mine.feedback.FEIXIANGFeedbackActivity
import com.jaldarex.privatehour.feature.mine.feedback.RefundProgressActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import jsdapp.JsdAppServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The mine tab's contact service from the launcher: refund progress for a member, and feedback. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    @After
    fun stopServer() {
        JsdAppServer.stop()
        JsdAppServer.setPaid(false)
        AdConfigUtil.setVipStatus(false)
        System.clearProperty("privatehour.serverState")
    }

    /** The server (re)started with this stored state of orders, refunds and feedback. */
    private fun serveState(state: String) {
        // Stopped first so that the start below comes up with the new property.
        JsdAppServer.stop()
        val file = File.createTempFile("state", ".json").apply { writeText(state) }
        System.setProperty("privatehour.serverState", file.path)
        JsdAppServer.start(AppDriver.serverPort)
    }

    /** The main screen's mine tab, its contact row tapped. */
    private fun contactService(): AppDriver {
        val app = AppDriver().toMain().play("click:navigation_mine").play("click:contactRow")
        assertEquals(ContactServiceActivity::class.java, app.top!!.javaClass)
        // The default of 0 makes a missing extra fail, not just a wrong value.
        assertEquals(1, app.top!!.intent.getIntExtra("position_id", 0))
        return app
    }

    @Test
    fun contactRowOpensContactServiceWithNoRefundForANonMember() {
        assertNull(contactService().find("refundButton"))
    }

    @Test
    fun memberRefundGoesThroughTheConfirmWindowToTheServerSteps() {
        val app = contactService()
        AdConfigUtil.setVipStatus(true)
        JsdAppServer.setPaid(true)
        // VIP is set after the screen opened, so back and a fresh tap are needed for the screen to
        // show refundButton.
        app.play("back").play("click:contactRow")
        val steps = listOf(Triple(0, "退款审核中", "✓234"), Triple(2, "退款处理中", "✓✓34"), Triple(5, "退款到账", "✓✓✓4"))
        for ((daysAgo, title, circles) in steps) {
            // Example: daysAgo 2 gives now − 172,800,000 − 60,000 ms, a minute past two whole
            // days, so the age is not right on the day boundary.
            val created = System.currentTimeMillis() - daysAgo * 86_400_000L - 60_000L
            serveState("""{"orders":[{"orderId":"A1","amount":19.9,"storeName":"周会员"}],
                "refunds":[{"orderId":"A1","createTime":$created,"payAmount":"19.90","storeName":"周会员"}]}""")
            app.play("click:refundButton").play("click:continueRefundButton").settle(2_000)
            assertEquals(RefundProgressActivity::class.java, app.top!!.javaClass)
            assertEquals(listOf("¥19.90", "周会员", title), listOf("amountTextView", "storeNameTextView", "pageTitleTextView").map(app::text))
            // Each step circle's text is joined in order: "✓✓34" means steps one and two show
            // ticks and steps three and four show their numbers.
            assertEquals(circles, listOf("One", "Two", "Three", "Four").joinToString("") { app.text("step${it}Circle") })
            app.play("click:backArrow")
        }
    }

    @Test
    fun feedbackIsCheckedSentListedAndItsSessionKept() {
        val app = contactService().play("click:feedbackButton")
        assertEquals(FEIXIANGFeedbackActivity::class.java, app.top!!.javaClass)
        // An empty form is refused with the real-name tip; btn_go_to closes that tip before the
        // fields are filled.
        app.play("click:submitBtn")
        assertEquals(app.top!!.getString(R.string.real_name_tips), app.text("file_desTv"))
        // A ten-digit phone number is refused with the phone tip.
        app.play("click:btn_go_to").play("text:nameEt=张三").play("text:phoneEt=1380013800").play("click:submitBtn")
        assertEquals(app.top!!.getString(R.string.phone_error_tips), app.text("file_desTv"))
        app.play("click:btn_go_to").play("text:phoneEt=13800138000").play("text:contentEt=打不开相册")
        app.play("click:submitBtn").play("click:confirmText").play("click:submitBtn").settle(2_000)
        assertEquals(listOf("打不开相册", "功能体验问题"), listOf("historyContentTv", "historyTypeTv").map(app::text))

        app.play("click:historyItem").play("text:et=你好").play("click:send").settle(1_500)
        app.play("back").play("click:historyItem").settle(1_500)
        assertEquals("你好", app.text("chatContentTv"))
        // With the server down, the next send fails with the toast, and the chat stays open.
        JsdAppServer.stop()
        app.play("text:et=还在吗").play("click:send").settle(3_000)
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast())
        assertNotNull(app.find("chatContentTv"))
    }
}
