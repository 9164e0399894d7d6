// Stand-in for the WindMill SDK's reward description.
package com.windmill.sdk.reward;

public class WMRewardInfo {
    private final boolean reward;
    private final String transId;

    public WMRewardInfo(boolean reward, String transId) {
        this.reward = reward;
        this.transId = transId;
    }

    public boolean isReward() { return reward; }
    public String getTransId() { return transId; }

    @Override
    public String toString() {
        return "WMRewardInfo{reward=" + reward + ", transId='" + transId + "'}";
    }
}
