/*
 * Holds one course's detail as plain String fields with getters and setters. Every field, counts,
 * price and flags such as is_member and status included, is kept as text, so a value like times 24
 * or sale_price 5800 arrives as a string and any arithmetic needs parsing first.
 */
package com.evletix.maibu.privatelessons.bean;

public class CourseDetailBean {

    /**
     * name : 上课课程
     * times : 24
     * class_length : 50
     * sale_price : 5800
     * is_member : 1
     * status : 1
     */

    private String name;
    private String times;
    private String class_length;
    /**
     * Stored as given; no currency or decimal handling happens here.
     */
    private String sale_price;
    private String is_member;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getClass_length() {
        return class_length;
    }

    public void setClass_length(String class_length) {
        this.class_length = class_length;
    }

    public String getSale_price() {
        return sale_price;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public String getIs_member() {
        return is_member;
    }

    public void setIs_member(String is_member) {
        this.is_member = is_member;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
