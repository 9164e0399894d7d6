// Stand-in for the OAID library's vendor providers (MSA, Lenovo, Samsung, ASUS, Freeme; type picks
// which). Each needs its vendor's id service on the ROM; there is none here, so it is unsupported
// and reports failure.
package oaidvendor

import android.app.Application
import oaidapi.IdCallback
import oaidapi.IdProvider

class VendorOaidProvider(val application: Application?, val type: Int) : IdProvider {
    override fun isSupported(): Boolean = false

    override fun requestId(callback: IdCallback?) {
        callback?.onOAIDGetError()
    }
}
