package clicks

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.hjq.window.EasyWindow

/**
 * Click on a window button that leads the activity elsewhere; kind 26 opens this app's page in the
 * system settings, where a permission denied for good can be granted.
 */
class ActivityClickListener(private val activity: FragmentActivity, private val kind: Int) : EasyWindow.OnClickListener<View> {
    override fun onClick(window: EasyWindow<*>, view: View) {
        window.cancel()
        if (kind == 26) {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
    }
}
