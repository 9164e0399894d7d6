package com.jaldarex.privatehour

import android.app.Activity
import android.content.ComponentName
import android.content.pm.PackageManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleCallback
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.jaldarex.privatehour.feature.home.icon_replacement.EncryptionIntroductionActivity
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoFiveActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoFourActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoOneActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoSixActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoSuccessActivity
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoThreeActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoTwoActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.MainLogoActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.SelectLogoActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.H5Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /** Agrees, then closes the start entry's pay page (server config), which leads on to main. */
    private fun toMain() = AppDriver().toMain()

    @Test
    fun bottomNavigationSwitchesTabs() {
        val app = toMain()
        app.play("click:navigation_mine")
        assertNotNull(app.find("privacyRow"))
        assertNull(app.find("replaceAppIconLayout"))
        app.play("click:navigation_home")
        assertNotNull(app.find("replaceAppIconLayout"))
        assertNull(app.find("privacyRow"))
    }

    @Test
    fun agreementLinkOpensItsPageAndItsBackClosesIt() {
        val app = AppDriver().launch()
        app.play("click:privacyPolicyTv")
        assertEquals(H5Activity::class.java, app.top!!.javaClass)
        assertEquals("隐私政策", app.text("tvTitle"))
        app.play("click:btnBack")
        assertEquals(FEIXIANGStartupActivity::class.java, app.top!!.javaClass)
        assertNotNull(app.find("submitTv"))
    }

    /**
     * Back from the background after more than 10 s a ready splash shows in its container, which
     * then closes; with none ready the return preloads one, so the second return always finds one.
     * Within 10 s of a shown splash a return shows none.
     */
    @Test
    fun hotStartShowsTheSplashContainer() {
        val app = toMain()
        app.play("home").settle(11_000).play("resume").settle(2_000)
        val created = ArrayList<Class<*>>()
        // The registry holds its callbacks weakly: this one stays referenced until it is removed below.
        val monitor = ActivityLifecycleCallback { a: Activity, s: Stage -> if (s == Stage.CREATED) created += a.javaClass }
        ActivityLifecycleMonitorRegistry.getInstance().addLifecycleCallback(monitor)
        // 14 s: the home tab's resume may show an interstitial up to 5 s after the first return.
        app.play("home").settle(14_000).play("resume").settle(2_000)
        assertEquals(listOf(FEIXIANGSplashAdContainerActivity::class.java), created)
        assertEquals(FEIXIANGMainActivity::class.java, app.top!!.javaClass)
        app.play("home").play("resume")
        assertEquals(1, created.size)
        ActivityLifecycleMonitorRegistry.getInstance().removeLifecycleCallback(monitor)
    }

    /** The icon screens store the chosen alias; going to the background switches the launcher aliases. */
    @Test
    fun chosenIconBecomesTheOnlyLauncherEntryInTheBackground() {
        val app = toMain()
        AdConfigUtil.setVipStatus(true) // paid, so the icon entry opens without its pay page
        try {
            app.play("click:replaceAppIconLayout").settle(2_000)
            assertEquals(EncryptionIntroductionActivity::class.java, app.top!!.javaClass)
            app.play("click:tvStart")
            assertEquals(SelectLogoActivity::class.java, app.top!!.javaClass)
            (app.view("rvSelectLogo") as RecyclerView).getChildAt(1).performClick()
            app.play("click:tvSelectLogoApply")
            assertEquals(LogoSuccessActivity::class.java, app.top!!.javaClass)
            app.play("home")
        } finally {
            AdConfigUtil.setVipStatus(false)
        }
        val pm = RuntimeEnvironment.getApplication().packageManager
        val states = listOf(MainLogoActivityJSD::class.java, LogoOneActivityJSD::class.java, LogoTwoActivityJSD::class.java,
            LogoThreeActivityJSD::class.java, LogoFourActivityJSD::class.java, LogoFiveActivityJSD::class.java, LogoSixActivityJSD::class.java)
            .map { pm.getComponentEnabledSetting(ComponentName(RuntimeEnvironment.getApplication(), it.name)) }
        val (on, off) = PackageManager.COMPONENT_ENABLED_STATE_ENABLED to PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        assertEquals(listOf(off, off, on, off, off, off, off), states)
    }
}
