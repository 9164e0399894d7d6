// Stand-in for the bytedance crash SDK's (npth) global config (not served): what a host app set up.
package crashconfig

import android.content.Context
import appconfig.ConfigProvider

object CrashConfig {
    @JvmStatic
    var configProvider: ConfigProvider? = null

    @JvmStatic
    var context: Context? = null

    /** The device id the host app gave; none here. */
    class DeviceInfo(private val deviceId: String?) {
        fun getDeviceId(): String? = deviceId
    }

    private var deviceInfo = DeviceInfo(null)

    @JvmStatic
    fun getDeviceInfo(): DeviceInfo = deviceInfo
}
