// Plain stand-in for the Alipay sign-in SDK (com.alipay.sdk.app): no Alipay here, so nobody signs
// in. authV2 answers resultStatus "6001" (用户取消, the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        return result;
    }
}
