// Plain stand-in for the Xiaomi account sign-in SDK (com.xiaomi.account.openauth): no Xiaomi
// account here, so nobody signs in.
package com.xiaomi.account.openauth;

import android.app.Activity;
import android.content.Context;

public class XiaomiOAuthorize {

    public XiaomiOAuthorize setAppId(long appId) {
        return this;
    }

    public XiaomiOAuthorize setScope(int[] scope) {
        return this;
    }

    public XiaomiOAuthorize setRedirectUrl(String redirectUrl) {
        return this;
    }

    public XiaomiOAuthFuture<XiaomiOAuthResults> startGetAccessToken(Activity activity) {
        return new XiaomiOAuthFuture<>();
    }

    public XiaomiOAuthFuture<String> callOpenApi(Context context, long appId, String path, String accessToken,
                                                 String macKey, String macAlgorithm) {
        return new XiaomiOAuthFuture<>();
    }
}
