// Stand-in for a Pangle (bytedance) dynamic-layout node (obfuscated there; the ad SDK is not
// served): q gives the node's description, whose type names the kind of view.
package com.bytedance.sdk.component.adexpress.dynamic.gi

class jk(private val description: Description = Description()) {
    class Description {
        @JvmField
        var type: String? = null
    }

    fun q(): Description = description
}
