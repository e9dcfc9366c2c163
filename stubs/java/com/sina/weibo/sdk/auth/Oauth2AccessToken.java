// Plain stand-in for the Weibo sign-in SDK (com.sina.weibo.sdk): no Weibo app here, so nobody
// signs in.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
    private String uid;
    private String token;

    public boolean isSessionValid() {
        return token != null && !token.isEmpty();
    }

    public String getUid() {
        return uid;
    }
}
