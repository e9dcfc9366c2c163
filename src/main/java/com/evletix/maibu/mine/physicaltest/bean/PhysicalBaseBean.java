/*
 * Reads only the report type from a physical-test response. getpData returns the data object,
 * which is null if it was never set.
 */
package com.evletix.maibu.mine.physicaltest.bean;

import com.evletix.maibu.base.BaseBean;

/**
 * 只取体测报告的类型：1 同方报告，2 其他报告
 */
public class PhysicalBaseBean extends BaseBean {

    private PhysicalBaseData data;

    public PhysicalBaseData getpData() {
        return data;
    }

    public class PhysicalBaseData {
        private String type;

        public String getType() {
            return type;
        }
    }
}
