// Stand-in for a bytedance mediation log writer (obfuscated there; the SDK is not served): ji
// appends the text to the file at the path.
package com.bytedance.msdk.ji.c

import java.io.File

object gi {
    @JvmStatic
    fun ji(filepath: String, text: String) {
        try {
            File(filepath).appendText(text)
        } catch (e: Exception) {
        }
    }
}
