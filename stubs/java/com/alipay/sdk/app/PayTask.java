// Plain stand-in for the Alipay payment SDK (com.alipay.sdk.app): no Alipay here, so nothing is
// paid. payV2 answers resultStatus "6001" (用户取消, the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}
