// Stand-ins for the OAID library's Honor, Huawei and Oppo providers. Each needs its vendor's id
// service on the ROM; there is none here, so each is unsupported and reports failure.
package oaidbrand

import android.app.Application
import oaidapi.IdCallback
import oaidapi.IdProvider

open class HonorProvider(val application: Application?) : IdProvider {
    override fun isSupported(): Boolean = false

    override fun requestId(callback: IdCallback?) {
        callback?.onOAIDGetError()
    }
}

class HuaweiProvider(application: Application?) : HonorProvider(application)

class OppoProvider(application: Application?) : HonorProvider(application)

class OppoFallbackProvider(application: Application?) : HonorProvider(application)
