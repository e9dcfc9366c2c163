// Plain stand-in for the QQ sign-in SDK (com.tencent.tauth): no QQ app here, so nobody signs in.
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
