// Plain stand-in for the Xiaomi account sign-in SDK (com.xiaomi.account.openauth): no Xiaomi
// account here, so nobody signs in.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {
    private String accessToken;
    private String macKey;
    private String macAlgorithm;

    public String getAccessToken() {
        return accessToken;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getMacAlgorithm() {
        return macAlgorithm;
    }
}
