/*
 * Holds a login's result flag and its openId, both set once by the constructor, which takes the
 * flag before the id; there are no setters.
 */
package com.evletix.maibu.msg;

public class LoginMsg {

    private String openId;
   private boolean loginSuccess;
    public LoginMsg( boolean loginSuccess,String openId) {
        this.openId = openId;
        this.loginSuccess = loginSuccess;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }


    public String getOpenId() {
        return openId;
    }

}
