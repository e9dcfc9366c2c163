// Plain stand-in for the Alipay payment SDK (com.alipay.sdk.app): no Alipay here, so nothing is
// paid. payV2 answers resultStatus "6001" (用户取消, the user cancelled). Only a test may set the
// package-private field paid (by reflection, or from a test class in this package); then payV2
// answers "9000". No main code sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
