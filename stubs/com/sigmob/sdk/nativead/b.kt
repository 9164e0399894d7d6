// Stand-in for a Sigmob SDK native-ad internal (obfuscated there; the ad SDK is not served). No
// bid is rendered here.
package com.sigmob.sdk.nativead

import android.content.Context
import com.sigmob.sdk.base.models.rtb.BidResponse

class b {
    companion object {
        @JvmStatic
        fun b(ad: b, response: BidResponse?, context: Context?) {
        }

        @JvmStatic
        fun a(ad: b, s1: String?, s2: String?, value: Any?) {
        }
    }
}
