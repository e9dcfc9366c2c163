// Plain stand-in for the Xiaomi account sign-in SDK (com.xiaomi.account.openauth): no Xiaomi
// account here, so nobody signs in.
// getResult() always ends in OperationCanceledException: the user did not sign in.
package com.xiaomi.account.openauth;

import android.accounts.OperationCanceledException;

import java.io.IOException;

public class XiaomiOAuthFuture<V> {

    XiaomiOAuthFuture() {
    }

    public V getResult() throws OperationCanceledException, IOException, XMAuthericationException {
        throw new OperationCanceledException("not signed in");
    }
}
