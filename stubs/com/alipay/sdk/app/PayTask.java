/*
 * Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask): pays an order string in the Alipay app.
 * There is no Alipay app or account here, so every payment ends as the SDK reports a payment the
 * user backed out of: resultStatus "6001" (cancelled), with an empty result.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // This returns at once and opens no payment page, whatever orderInfo holds; the real payV2
        // blocks until the payment ends.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
