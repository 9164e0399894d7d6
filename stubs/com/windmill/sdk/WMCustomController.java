// Stand-in for the WindMill SDK's privacy controller: the app overrides what the SDK may read.
package com.windmill.sdk;

public abstract class WMCustomController {
    public String getDevOaid() {
        return null;
    }

    public boolean isCanUseAppList() {
        return true;
    }
}
