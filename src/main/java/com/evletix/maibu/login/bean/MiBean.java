/*
 * Read-only holder for the response code and the nested openId; with no setters or constructors,
 * its fields are filled only by code that writes private fields directly.
 */
package com.evletix.maibu.login.bean;

/**
 * 小米 /user/openidV2 的返回：code 0 为成功
 */
public class MiBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String openId;

        public String getOpenId() {
            return openId;
        }
    }
}
