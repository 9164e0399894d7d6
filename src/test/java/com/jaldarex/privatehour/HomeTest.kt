/*
 * Tests for the home screen's tiles, vaults, icon choice and hot videos, each starting from
 * home(). home() runs AppDriver.toMain, so every test gets past the agreement and the start pay
 * page first. paid() turns membership on before a tap. clickItem lays out a list so one of its
 * rows can be tapped. hiddenGallery opens a vault, hides files into it and opens its default
 * folder. itemAction then picks one entry from the long-press menu of the first item. Results are
 * read from the top activity class, toasts, preferences and the content resolver's inserts.
 */
package com.jaldarex.privatehour

import android.app.AlertDialog
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import app.common.AdGlobals
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jaldarex.privatehour.dialog.FEIXIANGNewDiscountDialog
import com.jaldarex.privatehour.dialog.FEIXIANGSurprisePacketDialog
import com.jaldarex.privatehour.feature.codebook.CodeBookActivity
import com.jaldarex.privatehour.feature.home.PrivateVideoActionFunction
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaFoldersActivity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaFoldersFragment
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaPreviewActivity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGPlayerEncryptActivity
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
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The home tiles through their gate, the vault, the icon choice and the hot videos, all from the
 * launcher through AppDriver.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTest {

    /** Past the privacy agreement and the start pay page, on the home tab. */
    private fun home() = AppDriver().toMain()

    /** Members stay unpaid unless a test sets them paid; set just before the tap. */
    private fun paid(app: AppDriver) {
        AdConfigUtil.setVipStatus(true)
        // Gives the app 200 ms of looper time to react to the status change before the tap that
        // follows.
        app.settle(200)
    }

    private fun clickItem(app: AppDriver, listId: String, position: Int, long: Boolean = false) {
        val list = app.view(listId) as RecyclerView
        // The list is measured and laid out by hand at 1080 by 1920 so its view holders exist.
        // findViewHolderForAdapterPosition returns null for a row that was not laid out, and the
        // !! would then fail the test.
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
        // Only the class name prefix is checked, so any pay page whose class starts with
        // RUYUESubPay passes.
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
    fun adGatedTileOpensAfterTheRewardAdAndCancelClosesTheOffer() {
        // The gallery entry is free of the pay gate but keeps its ad switch.
        AppDriver.serveData { AppDriver.entry(it, 3).addProperty("switch", false) }
        // The try/finally restores the served data even when an assertion fails, so later tests
        // get the normal config. serveData runs before home(), so the config fetched at start
        // already has the edited entry.
        try {
            val app = home()
            app.play("click:privacyGalleryLayout")
            assertEquals("免费解锁功能", app.text("confirm_button"))
            app.play("click:cancel")
            // After cancel, the offer's confirm button is no longer shown and the main page is
            // still on top.
            assertNull(app.find("confirm_button"))
            assertEquals(FEIXIANGMainActivity::class.java, app.top!!.javaClass)
            app.play("click:privacyGalleryLayout")
            // until polls for up to 15 s of the app's clock, because the reward ad and the page
            // start take several settles.
            app.play("click:confirm_button").until { top is FEIXIANGMediaFoldersActivity }
            assertEquals("gallery_privacy", app.top!!.intent.getStringExtra("media_type"))
        } finally {
            AppDriver.servedDataDone()
        }
    }

    @Test
    fun playerPinIsSavedOnlyWhenTypedTwiceAlike() {
        val app = home()
        paid(app)
        app.play("click:playerEncryptLayout")
        val pin = app.view("pinCodeView") as android.view.ViewGroup
        // Puts one digit into each child EditText of the pin view in order, then settles. One call
        // is one complete entry, so two calls make an entry and its confirmation.
        val type = { code: String ->
            code.forEachIndexed { i, digit -> (pin.getChildAt(i) as android.widget.EditText).setText(digit.toString()) }
            app.settle(200)
        }
        type("123456")
        type("654321")
        assertEquals("两次密码不一致，请重新设置", app.text("tvHint"))
        // A mismatched pair stores nothing. The next two calls start a new pair.
        assertEquals("", PreferenceUtils.getString(FEIXIANGPlayerEncryptActivity.KEY_PIN, ""))
        type("123456")
        type("123456")
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals("123456", PreferenceUtils.getString(FEIXIANGPlayerEncryptActivity.KEY_PIN, ""))
    }

    @Test
    fun discountDialogShowsTheSavingFromTheConfig() {
        val app = home()
        // json_sku / the server config: the start product less its coupon.
        assertEquals("10", app.text("tvPrice"))
    }

    /** With no ad helper yet, the surprise packet's and the discount's ad buttons leave no loading window up. */
    @Test
    fun adOffersWithoutAnAdHelperLeaveNoLoadingShown() {
        val app = home()
        val main = app.top as FEIXIANGMainActivity
        // The window count is taken before the calls, so a loading window left showing would
        // appear as one extra window.
        val windows = app.windows().size
        // With no ad helper, both ad buttons are called directly instead of through a tap.
        AdGlobals.adHelper = null
        FEIXIANGSurprisePacketDialog(main).showRewardAd(main, PrivateVideoActionFunction({}, 2))
        FEIXIANGNewDiscountDialog(main).showInterstitialAd(main)
        app.settle(200)
        assertEquals(windows, app.windows().size)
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
        // Applying with no icon selected only toasts and stays on SelectLogoActivity.
        assertEquals("请先选择一个图标", ShadowToast.getTextOfLatestToast())
        clickItem(app, "rvSelectLogo", 2)
        app.play("click:tvSelectLogoApply")
        assertEquals(LogoSuccessActivity::class.java, app.top!!.javaClass)
        // The chosen icon is kept as the full class name of an activity, read from the
        // change_logo_name preference.
        assertEquals(LogoThreeActivityJSD::class.java.name, PreferenceUtils.getString("change_logo_name", ""))
    }

    /** Files hidden from a vault's home tile (two images from the gallery's) into its default folder, opened. */
    private fun hiddenGallery(tile: String = "privacyGalleryLayout", names: List<String> = listOf("a.jpg", "b.jpg")): Pair<AppDriver, FEIXIANGMediaFoldersFragment> {
        val app = home()
        paid(app)
        app.play("click:$tile")
        val activity = app.top as FEIXIANGMediaFoldersActivity
        val fragment = (activity as FragmentActivity).supportFragmentManager.fragments[0] as FEIXIANGMediaFoldersFragment
        // Each name gets a three-byte file in the activity's cache dir. hide takes their file
        // Uris, the 3 s settle lets the hiding finish, and then the first row of rvMedia (the
        // default folder) is opened.
        val files = names.map { File(activity.cacheDir, it).apply { writeBytes(byteArrayOf(1, 2, 3)) } }
        fragment.hide(files.map(Uri::fromFile))
        app.settle(3_000)
        clickItem(app, "rvMedia", 0)
        return app to fragment
    }

    /** Long-presses the first hidden item and picks [action] from its menu (取消隐藏, 删除, 重命名). */
    private fun itemAction(app: AppDriver, action: Int) {
        clickItem(app, "rvMedia", 0, long = true)
        // The menu index follows the order listed above: 0 unhides, 1 deletes, 2 renames.
        shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).clickOnItem(action)
        app.settle(2_000)
    }

    @Test
    fun hiddenFilesAreListedAndPreviewedAndRenameRefusesAnEmptyNameKeepsItsOwnAndNumbersADuplicate() {
        val (app, fragment) = hiddenGallery()
        assertEquals(2, fragment.mediaAdapter().items.size)
        clickItem(app, "rvMedia", 0)
        assertEquals(FEIXIANGMediaPreviewActivity::class.java, app.top!!.javaClass)
        assertEquals(fragment.mediaAdapter().items[0].name, app.text("tvName"))
        // An image preview shows ivPreview and no tvSurface.
        assertTrue(app.find("ivPreview") != null && app.find("tvSurface") == null)
        app.play("back")
        itemAction(app, 2)
        // An empty name is refused with a toast, and the dialog stays for the next try.
        app.play("text:etRename=")
        app.play("click:tvRenameConfirm")
        assertEquals("请输入合法文件名", ShadowToast.getTextOfLatestToast())
        // Its own name, as the dialog offers it, is no duplicate.
        app.play("text:etRename=" + fragment.mediaAdapter().items[0].name.substringBeforeLast('.'))
        app.play("click:tvRenameConfirm")
        // Renaming to its own base name keeps both names unchanged.
        assertEquals(setOf("a.jpg", "b.jpg"), fragment.mediaAdapter().items.map { it.name }.toSet())
        itemAction(app, 2)
        // The other file's name: the extension is kept and a counter keeps the names apart.
        val other = fragment.mediaAdapter().items[1].name
        app.play("text:etRename=" + other.substringBeforeLast('.'))
        app.play("click:tvRenameConfirm")
        // For example, if items[1] is b.jpg, the first item renamed to b becomes b(1).jpg while
        // b.jpg stays.
        assertEquals(setOf(other, other.replace(".", "(1).")), fragment.mediaAdapter().items.map { it.name }.toSet())
    }

    @Test
    fun unhiddenImageGoesBackToTheGalleryAndLeavesTheVault() {
        val (app, fragment) = hiddenGallery()
        val hidden = fragment.mediaAdapter().items[0]
        itemAction(app, 0)
        assertEquals("已恢复到相册", ShadowToast.getTextOfLatestToast())
        // Unhiding makes exactly one insert: into the external images collection, under the file's
        // name, in the Pictures directory. Afterwards the vault's copy no longer exists.
        val insert = shadowOf(app.top!!.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals(hidden.name, insert.contentValues.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
        assertEquals(Environment.DIRECTORY_PICTURES, insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertFalse(File(Uri.parse(hidden.destinationUri).path!!).exists())
        // Only the other of the two hidden names is left in the vault.
        assertEquals(listOf(fragment.mediaAdapter().items[0].name), listOf("a.jpg", "b.jpg") - hidden.name)
    }

    /** Restoring puts back images and videos only; the audio vault's menu leaves it out. */
    @Test
    fun audioVaultOffersNoUnhide() {
        val (app, _) = hiddenGallery("llAudioHide", listOf("song.mp3"))
        clickItem(app, "rvMedia", 0, long = true)
        // The audio menu has two entries only, so the index meanings of itemAction do not apply in
        // this vault.
        assertEquals(listOf("删除", "重命名"), shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).items.map(CharSequence::toString))
    }

    @Test
    fun deletedItemLeavesTheVaultAndItsFile() {
        val (app, fragment) = hiddenGallery()
        val hidden = fragment.mediaAdapter().items[0]
        itemAction(app, 1)
        assertEquals("已删除", ShadowToast.getTextOfLatestToast())
        assertFalse(File(Uri.parse(hidden.destinationUri).path!!).exists())
        assertEquals(1, fragment.mediaAdapter().items.size)
        // Deleting makes no media insert, unlike unhiding.
        assertTrue(shadowOf(app.top!!.contentResolver).insertStatements.isEmpty())
    }

    @Test
    fun videoListLoadsTheServerVideosAndATapTogglesPlayback() {
        val app = home()
        paid(app)
        // The extra 2 s lets the video list load from the server before its adapter is checked.
        app.play("click:IvVideoList").settle(2_000)
        assertTrue((app.view("rvVideo") as RecyclerView).adapter!!.itemCount > 0)
        clickItem(app, "rvVideo", 0)
        app.settle(2_000)
        val detail = app.top as FEIXIANGHotVideoDetailActivity
        // players[0] is the player of the first page, and it is set to play once the detail page
        // opens.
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
        // Gives the hot video tab list a second to fill before its row at position 1 is tapped.
        app.settle(1_000)
        clickItem(app, "rvHotVideoTab", 1)
        assertEquals(FEIXIANGHotVideoListActivity::class.java, app.top!!.javaClass)
    }
}
