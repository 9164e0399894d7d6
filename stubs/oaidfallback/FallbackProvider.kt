// Stand-in for the OAID library's last-resort provider: no OAID source, so it always reports
// failure and the caller falls back to its own device id.
package oaidfallback

import oaidapi.IdCallback
import oaidapi.IdProvider

class FallbackProvider(val type: Int) : IdProvider {
    override fun isSupported(): Boolean = false

    override fun requestId(callback: IdCallback?) {
        callback?.onOAIDGetError()
    }
}
