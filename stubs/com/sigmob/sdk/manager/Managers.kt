// Stand-ins for Sigmob SDK ad managers (obfuscated there; the ad SDK is not served): their
// extra-value hooks (b.f, e.b) have no ad unit to update here.
package com.sigmob.sdk.manager

import com.sigmob.sdk.base.models.BaseAdUnit

class b {
    companion object {
        @JvmStatic
        fun f(owner: b, units: List<*>?, unit: BaseAdUnit?, value: Any?) {
        }
    }
}

class e {
    companion object {
        @JvmStatic
        fun b(key: String?, unit: BaseAdUnit?, name: String?, value: Any?) {
        }
    }
}
