// Stand-in for Sigmob SDK internals (obfuscated there; the ad SDK is not served): m_2 is an SDK
// object whose extra-value hook (a) has nothing to fill here; o.a_2 is its state-update callback.
package com.sigmob.sdk.base

import com.sigmob.sdk.base.common.z

class m_2 {
    companion object {
        @JvmStatic
        fun a(owner: m_2, key: String?, target: z?, value: Any?) {
        }
    }
}

class o {
    interface a_2 {
        fun onUpdate(state: Boolean)
    }
}
