/*
 * A node in a physical-test report tree. A category node carries a name and child rows in son. A
 * row node carries a value, unit, target, minimum and maximum, an assessment, a percentage and a
 * type, all as strings. Because one type serves both levels, son may be null or empty on rows.
 * isExpand is the only value with a setter.
 */
package com.evletix.maibu.mine.physicaltest.bean;

import java.util.List;

/**
 * 体测项：一个分类（name + son）或分类下的一行数据
 */
public class PhysicalInfoBean {
    private String name;
    /**
     * The children use this same class, so the type itself places no limit on nesting depth.
     */
    private List<PhysicalInfoBean> son;
    private String physical_value;
    private String unit;
    private String target;
    /**
     * The bounds are strings, so compare them with physical_value only after parsing all of them.
     */
    private String minimum;
    private String maximum;
    private String assessment;
    private String data_percent;
    private String type;
    //是否展开，只在本地使用
    private boolean isExpand;

    public String getName() {
        return name;
    }

    public List<PhysicalInfoBean> getSon() {
        return son;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public String getPhysical_value() {
        return physical_value;
    }

    public String getUnit() {
        return unit;
    }

    public String getTarget() {
        return target;
    }

    public String getMinimum() {
        return minimum;
    }

    public String getMaximum() {
        return maximum;
    }

    public String getAssessment() {
        return assessment;
    }

    public String getData_percent() {
        return data_percent;
    }

    public String getType() {
        return type;
    }
}
