// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served on the registries here).
// No payment can be made through it: every order is answered as cancelled by the user
// (resultStatus 6001), so the app stays unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the caller's worker thread, like the SDK's call. The order string is not sent
     * anywhere; an empty one is answered as a parameter failure (4001).
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new LinkedHashMap<>();
        boolean empty = orderInfo == null || orderInfo.trim().isEmpty();
        result.put("resultStatus", empty ? "4001" : "6001");
        result.put("memo", empty ? "订单参数错误" : "用户中途取消");
        result.put("result", "");
        return result;
    }
}
