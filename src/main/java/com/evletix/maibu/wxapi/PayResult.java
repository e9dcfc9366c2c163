/*
 * Keeps only the resultStatus entry of a raw payment result map; a null map or a missing key
 * leaves it null.
 */
package com.evletix.maibu.wxapi;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus 9000 成功，8000 处理中，6001 用户取消
 */
public class PayResult {
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
