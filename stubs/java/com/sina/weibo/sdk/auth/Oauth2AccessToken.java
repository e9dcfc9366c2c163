// Plain stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): no Weibo app here, so nobody
// signs in.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    public boolean isSessionValid() {
        return false;
    }

    public String getUid() {
        return null;
    }
}
