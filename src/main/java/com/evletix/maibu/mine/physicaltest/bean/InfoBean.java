/*
 * Response shape for the older physical-test page. It holds a test date, a list of category
 * titles, a list of value groups and a list of chart entries. ptTitle and physicalValue are
 * separate lists with no field linking them. Every value is kept as a string, so nothing here
 * converts or checks numbers.
 */
package com.evletix.maibu.mine.physicaltest.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

/**
 * 体测信息（旧版页面）：分类标题、每个分类的数值和两个图表值
 */
public class InfoBean extends BaseBean {

    private InfoData data;

    public InfoData getData() {
        return data;
    }

    public class InfoData {
        private String testDate;
        /**
         * Only the title strings. The values shown under each title come from physicalValue.
         */
        private List<String> ptTitle;
        private List<PhysicalValue> physicalValue;
        private List<Chart> chart;

        public String getTestDate() {
            return testDate;
        }

        public List<String> getPtTitle() {
            return ptTitle;
        }

        public List<PhysicalValue> getPhysicalValue() {
            return physicalValue;
        }

        public List<Chart> getChart() {
            return chart;
        }
    }

    public class PhysicalValue {
        /**
         * The rows of one group. Each row carries a title, a value and a unit.
         */
        private List<pData> data;

        public List<pData> getData() {
            return data;
        }
    }

    public class Chart {
        private String title;
        /**
         * A string, so any numeric comparison against normal_range must parse both values and cope
         * with missing or non-numeric text.
         */
        private String physical_value;
        private String normal_range;

        public String getTitle() {
            return title;
        }

        public String getPhysical_value() {
            return physical_value;
        }

        public String getNormal_range() {
            return normal_range;
        }
    }

    /**
     * One data row, with title, value and unit all stored as plain strings.
     */
    public class pData {
        private String title;
        private String physical_value;
        private String unit;

        public String getTitle() {
            return title;
        }

        public String getPhysical_value() {
            return physical_value;
        }

        public String getUnit() {
            return unit;
        }
    }
}
