// Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (not served). There is no payment: payV2
// answers as when the user leaves the cashier (resultStatus 6001, "用户中途取消"). Only a test may ask,
// through setNextResultForTest, for one answer of its choosing.
package com.alipay.sdk.app;

import android.app.Activity;
import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> nextResultForTest;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** For tests only: the next payV2 call (any PayTask) answers with this map once. */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResultForTest = result == null ? null : new HashMap<>(result);
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            if (nextResultForTest != null) {
                Map<String, String> r = nextResultForTest;
                nextResultForTest = null;
                return r;
            }
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }

    public void dismissLoading() {}
}
