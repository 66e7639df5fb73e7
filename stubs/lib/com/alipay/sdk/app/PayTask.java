// Stand-in for the Alipay SDK's PayTask (billing): the served SDK reaches Alipay's servers, which can't be had here.
// No Alipay app or cashier is on this machine, so every payment comes back as cancelled by the user and nothing is paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Returns Alipay's result fields; resultStatus 6001 is a payment the user cancelled. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }
}
