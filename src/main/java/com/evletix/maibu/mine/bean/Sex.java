/*
 * Mutable holder for one selected sex string, set at construction and replaceable through its
 * setter.
 */
package com.evletix.maibu.mine.bean;

/**
 * 选择性别功能bean
 */

public class Sex {

    private String selectSex;

    public Sex(String selectSex) {
        this.selectSex = selectSex;
    }

    public String getSelectSex() {
        return selectSex;
    }

    public void setSelectSex(String selectSex) {
        this.selectSex = selectSex;
    }
}
