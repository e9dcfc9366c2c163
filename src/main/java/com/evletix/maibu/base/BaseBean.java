/*
 * Common response envelope; code and message have getters but no setters.
 */
package com.evletix.maibu.base;

/**
 * 接口返回的公共部分 {code, message}，code 为 1 表示成功
 */
public class BaseBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
