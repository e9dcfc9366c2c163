/*
 * A single mutable title string for one stage label.
 */
package com.evletix.maibu.privatelessons.bean;

/**
 * 上课记录的阶段标签
 */
public class FlagBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
