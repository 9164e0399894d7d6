/*
 * Adapts a granted-only callback to a two-argument permission result function, discarding the
 * denied list.
 */
package com.jaldarex.privatehour.utils

class PermissionCallback(
    private val callback: (granted: Boolean) -> Unit
) : (Boolean, List<String>) -> Unit {
    override fun invoke(allGranted: Boolean, deniedPermissions: List<String>) {
        callback.invoke(allGranted)
    }
}
