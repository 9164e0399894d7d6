// Stand-in for the OAID library's Xiaomi provider, merged with a crash SDK's config provider. The
// Xiaomi id service does not exist here (unsupported, reports failure); no host SDK sets params.
package appconfig

import android.app.Application
import oaidapi.IdCallback
import oaidapi.IdProvider

class ConfigProvider(val application: Application?) : IdProvider {
    private val params = HashMap<String, Any?>()

    override fun isSupported(): Boolean = false

    override fun requestId(callback: IdCallback?) {
        callback?.onOAIDGetError()
    }

    fun getParams(): Map<String, Any?> = params
}
