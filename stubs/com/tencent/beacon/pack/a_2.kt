// Stand-in for a Tencent Beacon packet reader (obfuscated there; the SDK is not served): a(result)
// reads the packet into result, and this build receives no packets, so result stays empty.
package com.tencent.beacon.pack

class a_2 {
    class a_3

    fun a(result: a_3) {
    }
}
