// Plain stand-in for the Xiaomi account sign-in SDK (com.xiaomi.account.openauth): no Xiaomi
// account here, so nobody signs in.
package com.xiaomi.account.openauth;

public class XiaomiOAuthResults {

    public String getAccessToken() {
        return null;
    }

    public String getMacKey() {
        return null;
    }

    public String getMacAlgorithm() {
        return null;
    }
}
