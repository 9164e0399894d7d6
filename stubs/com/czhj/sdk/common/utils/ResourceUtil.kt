// Stand-in for the Sigmob SDK's resource lookup (the ad SDK is not served): the id of a view
// resource by name, 0 when there is none.
package com.czhj.sdk.common.utils

import android.content.Context

object ResourceUtil {
    @JvmStatic
    fun getId(context: Context, name: String): Int = context.resources.getIdentifier(name, "id", context.packageName)
}
