package com.jaldarex.jinshida_sdk.ad

import com.windmill.sdk.WMCustomController
import com.jaldarex.privatehour.utils.PreferenceUtils

class AdCustomController : WMCustomController() {
    /**
     * Returns the OAID the app stored under "key_oaid", or an empty string if none is stored.
     */
    override fun getDevOaid(): String =
        PreferenceUtils.getString("key_oaid", "")

    // 不获取用户已安装列表
    override fun isCanUseAppList(): Boolean = false

}
