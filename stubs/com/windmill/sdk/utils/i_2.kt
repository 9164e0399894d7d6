// Stand-in for a WindMill SDK internal callback (obfuscated there; the ad SDK is not served): the
// extra-value callback a_2.
package com.windmill.sdk.utils

class i_2 {
    interface a_2 {
        fun onAddExtra(createValue: Any?)
    }
}
