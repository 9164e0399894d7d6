// Stand-in for XXPermissions' callback (com.github.getActivity:XXPermissions, JitPack only):
// the interface the app implements; results come from whoever asks for the permissions.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean allGranted);

    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
