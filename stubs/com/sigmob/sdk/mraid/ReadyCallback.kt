// Stand-ins for Sigmob SDK MRAID internals (obfuscated there; the ad SDK is not served): the ready
// callback (h_2.b) and the item it carries (v_2).
package com.sigmob.sdk.mraid

import com.sigmob.sdk.base.common.u_2

class v_2

class h_2 {
    interface b {
        fun onReady(mraidItem: v_2?, commonItem: u_2?)
    }
}
