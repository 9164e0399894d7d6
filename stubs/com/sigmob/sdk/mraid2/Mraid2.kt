// Stand-ins for Sigmob SDK MRAID-2 internals (obfuscated there; the ad SDK is not served): s_2.q
// is a click hook, d a script target whose a(script) would run it. No ad content runs here.
package com.sigmob.sdk.mraid2

import com.sigmob.sdk.base.models.BaseAdUnit
import com.sigmob.sdk.base.models.ClickCommon
import org.json.JSONObject

class s_2 {
    companion object {
        @JvmStatic
        fun q(unit: BaseAdUnit?, click: ClickCommon?, args: JSONObject?, value: Any?) {
        }
    }
}

class d {
    fun a(script: String) {
    }
}
