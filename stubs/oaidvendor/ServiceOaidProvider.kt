// Stand-in for the OAID library's service-bound providers (GMS, Meizu, Nubia, Vivo, Coolpad; type
// picks which). Each needs its vendor's id service; there is none here, so it is unsupported and
// reports failure.
package oaidvendor

import android.app.Application
import oaidapi.IdCallback
import oaidapi.IdProvider

class ServiceOaidProvider(val application: Application?, val type: Int) : IdProvider {
    constructor(application: Application?) : this(application, 0)

    override fun isSupported(): Boolean = false

    override fun requestId(callback: IdCallback?) {
        callback?.onOAIDGetError()
    }
}
