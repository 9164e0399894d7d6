// Stand-in for a Tencent QIMEI id hash (obfuscated there; the SDK is not served): a(value) gives
// the value's MD5 in hex.
package com.tencent.qimei.b

import java.security.MessageDigest

object b {
    @JvmStatic
    fun a(value: String?): String =
        MessageDigest.getInstance("MD5").digest((value ?: "").toByteArray()).joinToString("") { "%02x".format(it) }
}
