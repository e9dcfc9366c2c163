// Plain stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): no Weibo app here, so nobody
// signs in.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static void install(Context context, AuthInfo authInfo) {
    }
}
