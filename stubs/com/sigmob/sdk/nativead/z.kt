// Stand-in for a Sigmob SDK native-ad internal (obfuscated there; the ad SDK is not served): its
// ready hooks (u, p) have no native ad to update here.
package com.sigmob.sdk.nativead

import com.sigmob.sdk.base.common.u_2
import com.sigmob.sdk.mraid.v_2

object z {
    @JvmStatic
    fun u(mraidItem: v_2?, commonItem: u_2?) {
    }

    @JvmStatic
    fun p(mraidItem: v_2?, commonItem: u_2?) {
    }
}
