/*
 * Coach list response: a status code, a message, and the coach entries. The entry list may be null
 * when none were filled in.
 */
package com.evletix.maibu.privatelessons.bean;

import java.util.List;

/**
 * 教练列表 (api-coach/get-coach)
 */
public class CoachListBean {
    private int code;
    private String message;
    private List<CoachBeanlessons> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CoachBeanlessons> getData() {
        return data;
    }
}
