/*
 * Response tree for sport details: a status code and a data object whose item list holds the
 * records. Every record value is kept as a string.
 */
package com.evletix.a.mvp.model.entity;

import java.util.List;

/**
 * 运动详情：一条记录或一天的全部记录
 */
public class SportDetailEntity {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * getItem returns null unless the list field was filled, so check it before iterating.
     */
    public static class DataBean {
        private List<ItemBean> item;

        public List<ItemBean> getItem() {
            return item;
        }

        /**
         * Calories, time, rate, speed and slope are strings, so any numeric use needs parsing
         * first, and parsing can fail on empty or non-numeric text.
         */
        public static class ItemBean {
            private String calories;
            private String time;
            private String distict;
            private String rate;
            private String speed;
            private String slope;
            private String date;

            public String getCalories() {
                return calories;
            }

            public String getTime() {
                return time;
            }

            public String getDistict() {
                return distict;
            }

            public String getRate() {
                return rate;
            }

            public String getSpeed() {
                return speed;
            }

            public String getSlope() {
                return slope;
            }

            public String getDate() {
                return date;
            }
        }
    }
}
