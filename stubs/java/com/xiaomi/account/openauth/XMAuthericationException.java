// Plain stand-in for the Xiaomi account sign-in SDK (com.xiaomi.account.openauth): no Xiaomi
// account here, so nobody signs in.
package com.xiaomi.account.openauth;

public class XMAuthericationException extends Exception {
    public XMAuthericationException(String message) {
        super(message);
    }
}
