/*
 * Response wrapper whose data is a list of past physical tests. Each test has an id and a date,
 * both kept as strings.
 */
package com.evletix.maibu.mine.physicaltest.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

/**
 * 体测历史：每条是一次体测的 testId 和日期
 */
public class HistoryBean extends BaseBean {

    private List<HistoryInfo> data;

    public List<HistoryInfo> getData() {
        return data;
    }

    /**
     * A non-static inner class, so creating one in code needs an enclosing HistoryBean.
     */
    public class HistoryInfo {
        private String testId;
        private String date;

        public String getTestId() {
            return testId;
        }

        public String getDate() {
            return date;
        }
    }
}
