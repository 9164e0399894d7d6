// Stand-ins for Sigmob SDK internals (obfuscated there; the ad SDK is not served): the extra-value
// callback (ae.a_2) and two value types (z, u_2) it hands around.
package com.sigmob.sdk.base.common

class ae {
    interface a_2 {
        fun onAddExtra(createValue: Any?)
    }
}

class z

class u_2
