/*
 * Mutable pair of a name and a daily count for a course or service package.
 */
package com.evletix.maibu.mine.bean;

//课程套餐/服务套餐
public class ClassPackage {
    private String name;
    /**
     * Kept as a string, and -1 means unlimited, so check for it before treating the value as a
     * number.
     */
    private String number;//每日次数,-1不限

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
