// Stand-in for an ad SDK's ROM helper (MIUI / EMUI detection) read from the system properties.
package romutil

import android.text.TextUtils

object AdInfoConverter {
    @JvmStatic
    fun isMiui(): Boolean = !TextUtils.isEmpty(SystemProps.get("ro.miui.ui.version.name", ""))

    @JvmStatic
    fun getEmuiVersion(): String? = SystemProps.get("ro.build.version.emui", "").ifEmpty { null }
}
