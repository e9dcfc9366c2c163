// Plain stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): no Weibo app here, so nobody
// signs in.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
