package com.jaldarex.privatehour

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarex.privatehour.feature.codebook.CodeBookActivity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaFoldersActivity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaFoldersFragment
import com.jaldarex.privatehour.feature.home.hot_video.FEIXIANGHotVideoDetailActivity
import com.jaldarex.privatehour.feature.home.hot_video.FEIXIANGHotVideoListActivity
import com.jaldarex.privatehour.feature.home.icon_replacement.EncryptionIntroductionActivity
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoSuccessActivity
import com.jaldarex.privatehour.feature.home.icon_replacement.LogoThreeActivityJSD
import com.jaldarex.privatehour.feature.home.icon_replacement.SelectLogoActivity
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.jaldarex.privatehour.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Draft (home, issues 6-10): the home tiles through their gate, the vault, the icon choice and the
 * hot videos, all from the launcher through AppDriver. Not compiled yet: the jobs were tried with a
 * throwaway Java probe that did the same steps.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** Past the privacy agreement and the start pay page, on the home tab. */
    private fun home(): AppDriver {
        val app = AppDriver().launch()
        app.play("click:submitTv").settle(9_000)
        app.play("back").settle(9_000)
        assertEquals(FEIXIANGMainActivity::class.java, app.top!!.javaClass)
        return app
    }

    /** Members stay unpaid unless a test sets them paid (DEVELOPERS.md); set just before the tap. */
    private fun paid(app: AppDriver) {
        AdConfigUtil.setVipStatus(true)
        app.settle(200)
    }

    private fun clickItem(app: AppDriver, listId: String, position: Int, long: Boolean = false) {
        val list = app.view(listId) as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val item = list.findViewHolderForAdapterPosition(position)!!.itemView
        if (long) item.performLongClick() else item.performClick()
        app.settle()
    }

    @Test
    fun unpaidTileOpensThePayPage() {
        val app = home()
        app.play("click:privacyGalleryLayout")
        assertTrue(app.top!!.javaClass.simpleName.startsWith("RUYUESubPay"))
    }

    @Test
    fun paidTileOpensItsFeature() {
        val app = home()
        paid(app)
        app.play("click:llCodeBook")
        assertEquals(CodeBookActivity::class.java, app.top!!.javaClass)
    }

    @Test
    fun discountDialogShowsTheSavingFromTheConfig() {
        val app = home()
        // json_sku / the server config: the start product less its coupon.
        assertEquals("10", (app.view("tvPrice") as android.widget.TextView).text.toString())
    }

    @Test
    fun iconChoiceIsStoredForTheBackgroundSwitch() {
        val app = home()
        paid(app)
        app.play("click:replaceAppIconLayout")
        assertEquals(EncryptionIntroductionActivity::class.java, app.top!!.javaClass)
        app.play("click:tvStart")
        assertEquals(SelectLogoActivity::class.java, app.top!!.javaClass)
        app.play("click:tvSelectLogoApply")
        assertEquals("请先选择一个图标", ShadowToast.getTextOfLatestToast())
        clickItem(app, "rvSelectLogo", 2)
        app.play("click:tvSelectLogoApply")
        assertEquals(LogoSuccessActivity::class.java, app.top!!.javaClass)
        assertEquals(LogoThreeActivityJSD::class.java.name, PreferenceUtils.getString("change_logo_name", ""))
    }

    @Test
    fun hiddenFilesAreListedInTheirFolderAndRenameRefusesAnEmptyName() {
        val app = home()
        paid(app)
        app.play("click:privacyGalleryLayout")
        val activity = app.top as FEIXIANGMediaFoldersActivity
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments[0] as FEIXIANGMediaFoldersFragment
        val files = listOf("a.jpg", "b.png").map { File(activity.cacheDir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        fragment.hide(files.map(Uri::fromFile))
        app.settle(3_000)
        clickItem(app, "rvMedia", 0)
        assertEquals(2, fragment.mediaAdapter().items.size)
        clickItem(app, "rvMedia", 0, long = true)
        // the item menu: 重命名
        org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestDialog() as android.app.AlertDialog).clickOnItem(2)
        app.settle()
        app.play("text:etRename=")
        app.play("click:tvRenameConfirm")
        assertEquals("请输入合法文件名", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun videoListLoadsTheServerVideosAndATapTogglesPlayback() {
        val app = home()
        paid(app)
        app.play("click:IvVideoList").settle(2_000)
        assertTrue((app.view("rvVideo") as RecyclerView).adapter!!.itemCount > 0)
        clickItem(app, "rvVideo", 0)
        app.settle(2_000)
        val detail = app.top as FEIXIANGHotVideoDetailActivity
        val player = detail.pagerAdapter.players[0]!!
        assertTrue(player.playWhenReady)
        (app.view("tvVideoSurface").parent as View).performClick()
        app.settle()
        assertFalse(player.playWhenReady)
    }

    @Test
    fun hotEntryOpensTheHotList() {
        val app = home()
        paid(app)
        app.settle(1_000)
        clickItem(app, "rvHotVideoTab", 1)
        assertEquals(FEIXIANGHotVideoListActivity::class.java, app.top!!.javaClass)
    }
}
