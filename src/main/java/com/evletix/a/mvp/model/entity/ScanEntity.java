/*
 * Result of a treadmill scan: a status code plus a server message, readable only through getters.
 */
package com.evletix.a.mvp.model.entity;

/**
 * 扫码同步跑步机的结果，code 为 1 表示成功
 */
public class ScanEntity {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
