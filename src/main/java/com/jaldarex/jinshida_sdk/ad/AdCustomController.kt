package com.jaldarex.jinshida_sdk.ad

import com.windmill.sdk.WMCustomController
import core.AdGlobals
import storage.MmkvStore

class AdCustomController : WMCustomController() {
    /**
     * Returns the OAID stored under "JSD_SDK_OAID", or an empty string if none is stored.
     */
    override fun getDevOaid(): String =
        AdGlobals.duHelper.run {
            MmkvStore.mmkv.e("JSD_SDK_OAID", "") ?: ""
        }

    // 不获取用户已安装列表
    override fun isCanUseAppList(): Boolean = false

}
