/*
 * Packs one of several UI, preference and serialization steps behind a no-argument function so it
 * can be passed around and run later. invoke branches on kind, casts arg to the type that branch
 * needs and returns that branch's result: a built window, adapter, descriptor, hash, controller or
 * iterator, or Unit for branches run only for their effects. The creator must pair kind with an
 * arg of matching type; a mismatch throws ClassCastException when invoke runs, not at
 * construction.
 */
package app.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import app.ad.VipDetailsClickListener
import app.ad.FileOutDialog
import app.ad.VipDialogWindow
import com.jaldarex.privatehour.R
import com.jaldarex.privatehour.adapter.VideoPreviewAdapter
import com.jaldarex.privatehour.base.BaseActivity
import com.jaldarex.privatehour.dialog.FEIXIANGNewDiscountDialog
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaPreviewActivity
import com.jaldarex.privatehour.feature.home.hot_video.FEIXIANGHotVideoDetailActivity
import com.jaldarex.privatehour.feature.home.hot_video.HotVideoDownloadClickListener
import com.jaldarex.privatehour.feature.mine.FEIXIANGEMineFragment
import com.jaldarex.privatehour.feature.subscription.FEIXIANGMemberType
import com.jaldarex.privatehour.impl.PDFUtilsInterface
import com.jaldarex.privatehour.utils.AdReportUtil
import com.jaldarex.privatehour.utils.CommonUtils
import com.jaldarex.privatehour.utils.H5Activity
import com.jaldarex.privatehour.utils.MediaPreviewListener
import com.jaldarex.privatehour.utils.PreferenceUtils
import com.jaldarex.privatehour.utils.AdConfigUtil
import com.hjq.window.EasyWindow
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Deferred action; [kind] selects what [invoke] does with [arg].
 */
public class DeferredAction(@JvmField val arg: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Kinds 0 to 9 have their own branches; any other value, negative ones included, falls to
        // else and needs arg to be an array.
        return when (kind) {
            // Kind 0 returns arg unchanged, so the object acts as a constant supplier.
            0 -> arg
            1 -> {
                val window = EasyWindow.with(arg as BaseActivity<*>)
                window.setContentView(com.jaldarex.privatehour.comman.R.layout.dialog_loading)
                window.setOutsideTouchable(false)
                window.setBackgroundDimAmount(0.5f)
                // The window is returned without show, so the caller decides when to display it.
                window
            }
            2 -> {
                // The report is sent on every invocation, before the page opens.
                AdReportUtil.reportTreatyEnter()
                val membershipWindow = arg as FileOutDialog
                // The intent is built from the dialog's own context and carries url_type
                // PRIVACY_MEMBER for H5Activity.
                membershipWindow.startActivity(Intent(membershipWindow.context, H5Activity::class.java).putExtra("url_type", "PRIVACY_MEMBER"))
                Unit
            }
            3 -> {
                CommonUtils.reportEvent("coupon_get_show", null)
                // The preference is written before the dialog changes, so the flag is set even if
                // a later step throws.
                PreferenceUtils.putValue(true, "KEY_SAVA_SHOWED_GET_DISCOUNT_DIALOG")
                val discountDialog = arg as FEIXIANGNewDiscountDialog
                discountDialog.setText(R.id.btnLook, discountDialog.context.getString(R.string.immediate_use))
                discountDialog.setImageDrawable(R.id.imageTop, ContextCompat.getDrawable(discountDialog.context, R.drawable.ic_successfully_claimed))
                discountDialog.setVisibility(R.id.imageCollected, View.VISIBLE)
                discountDialog.initPrices()
                Unit
            }
            4 -> {
                val activity = arg as FEIXIANGMediaPreviewActivity
                var pdfUtils: PDFUtilsInterface? = null
                // A missing class or failed constructor leaves pdfUtils null, and the adapter is
                // built without it rather than failing.
                try {
                    // PDF support is loaded reflectively and may be absent
                    pdfUtils = Class.forName("com.jaldarex.privatehour.utils.PDFUtils").getDeclaredConstructor()
                        .newInstance() as PDFUtilsInterface
                } catch (e: Exception) {
                }
                // The adapter is returned for the caller to attach; it is not set on any view
                // here.
                VideoPreviewAdapter(activity, pdfUtils, MediaPreviewListener(activity))
            }
            5 -> {
                // The polymorphic descriptor, built by the library (its builder and context
                // wrapper are internal there).
                val serializer = arg as PolymorphicSerializer<*>
                serializer.descriptor
            }
            6 -> {
                // The descriptor's hash over its name, elements and type parameters.
                val descriptor = arg as SerialDescriptor
                descriptor.hashCode()
            }
            // Returns a new controller for the owner; attaching and restoring it is left to the
            // caller.
            7 -> SavedStateRegistryController.create(arg as SavedStateRegistryOwner)
            8 -> {
                val activity = arg as FEIXIANGHotVideoDetailActivity
                // On API 29 and above no permission is checked; the positive button hands off to
                // HotVideoDownloadClickListener and the negative one only closes the dialog.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AlertDialog.Builder(activity).setTitle("\u5b58\u50a8\u6743\u9650\u8bf7\u6c42")
                        .setMessage("\u4e3a\u517c\u5bb9\u6240\u6709\u8bbe\u5907\uff0c\u5e94\u7528\u9700\u8981\u5b58\u50a8\u6743\u9650\u3002\u5728\u60a8\u7684\u7cfb\u7edf\u7248\u672c\uff08Android "
                            + Build.VERSION.RELEASE
                            + "\uff09\u4e0a\uff0c\u6b64\u6743\u9650\u5df2\u81ea\u52a8\u6388\u4e88\u3002")
                        .setPositiveButton("\u7ee7\u7eed\u4fdd\u5b58", HotVideoDownloadClickListener(activity))
                        .setNegativeButton("\u53d6\u6d88", null).show()
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    // With the permission granted the video at currentPosition is saved at once,
                    // so currentPosition must be a valid index into videoList.
                    activity.saveVideo(activity.videoList[activity.currentPosition].videoUrl)
                } else {
                    // Without it the launcher requests the permission; what happens next depends
                    // on that launcher's result callback.
                    activity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
                }
                Unit
            }
            9 -> {
                val fragment = arg as FEIXIANGEMineFragment
                val activity = fragment.requireActivity()
                fragment.viewModel
                PreferenceUtils.getBoolean("has_feedback", false)
                val vipWindow = VipDialogWindow(activity)
                vipWindow.setContentView(R.layout.dialog_vip_details)
                vipWindow.setOutsideTouchable(false)
                vipWindow.setBackgroundDimAmount(0.5f)
                // findViewById may return null, so the underline is applied only when the refund
                // label exists.
                val textView: TextView? = vipWindow.findViewById<TextView>(R.id.btnRefund)
                if (textView != null) {
                    // Underlines the refund label while keeping its other flags.
                    textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                }
                // The close button listener gets the window with mode 0, the refund one gets the
                // activity with mode 1.
                vipWindow.setOnClickListener(R.id.btnImageDelete, VipDetailsClickListener(vipWindow, 0))
                vipWindow.setOnClickListener(R.id.btnRefund, VipDetailsClickListener(activity, 1))
                // Only a LiveData value of exactly true counts; false or null leaves the icon and
                // validity text as the layout sets them.
                if (AdConfigUtil.isVip.value == true) {
                    val product = AdConfigUtil.getSkuEntry()
                    // A missing SKU entry is treated like a permanent cycle.
                    if (product == null || product.cycle == FEIXIANGMemberType.PERMANENT.flag) {
                        vipWindow.setImageDrawable(R.id.imageVipIcon, R.drawable.ic_vip_lifelong)
                        vipWindow.setText(R.id.tvItem2, "\u6709\u6548\u671f\uff1a\u6c38\u4e45")
                    } else if (product.cycle == FEIXIANGMemberType.YEAR.flag) {
                        val config = AdConfigUtil.getSubConfig()
                        // sub_style 4, 6 or 7 picks ic_vip_year1; any other value, or no config,
                        // picks ic_vip_year.
                        vipWindow.setImageDrawable(
                            R.id.imageVipIcon,
                            if ((config != null && config.sub_style == 4) || (config != null && config.sub_style == 6) || (config != null && config.sub_style == 7)) R.drawable.ic_vip_year1 else R.drawable.ic_vip_year
                        )
                        // The shown range starts at the current device time, not at any purchase
                        // time, and ends one calendar year later; Calendar.add moves a leap day to
                        // the last day of February.
                        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
                        val c = Calendar.getInstance()
                        val date = simpleDateFormat.format(c.time)
                        c.add(Calendar.YEAR, 1)
                        val date2 = simpleDateFormat.format(c.time)
                        vipWindow.setText(R.id.tvItem2, "\u6709\u6548\u671f\uff1a" + date + '-' + date2)
                    }
                }
                // The window is shown for non-VIP users too, with the layout's default content.
                vipWindow.show()
                Unit
            }
            else -> (arg as Array<*>).iterator()
        }
    }
}
