// Stand-in for the WindMill SDK's custom-network adapter base (the ad SDK is not served): a is its
// extra-value hook, which has no adapter state to fill here.
package com.windmill.sdk.custom

open class WMAdBaseAdapter {
    companion object {
        @JvmStatic
        fun a(adapter: WMAdBaseAdapter, key: String?, options: MutableMap<String?, String?>?, value: Any?) {
        }
    }
}
