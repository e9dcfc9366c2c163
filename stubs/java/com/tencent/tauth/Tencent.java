// Plain stand-in for the QQ sign-in SDK (com.tencent.tauth): no QQ app here, so nobody signs in.
// login() answers at once through onCancel (the user did not sign in); the session is never valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;

public class Tencent {

    private String openId;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean isSessionValid() {
        return false;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        listener.onCancel();
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }
}
