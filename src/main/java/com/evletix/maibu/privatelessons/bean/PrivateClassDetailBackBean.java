/*
 * Holds only nested types for private class detail. Neither the outer class nor DataBean declares
 * any fields. MemberCourseOrderDetailsBean describes one course inside a package. IntervalArrBean
 * describes one price tier of a charged course. Both are plain mutable string holders, filled
 * through setters or by direct field population. CourseAdapter reads IntervalArrBean rows and
 * shows the range together with either posPrice or unitPrice.
 */
package com.evletix.maibu.privatelessons.bean;

/**
 * 私课详情: 套餐中的课程, 收费课程的价格区间
 */
public class PrivateClassDetailBackBean {

    public static class DataBean {

        /**
         * Name, length, price and count are all strings. course_length, original_price and
         * course_num must be parsed before any arithmetic or comparison.
         */
        public static class MemberCourseOrderDetailsBean {
            private String name;
            private String course_length;
            private String original_price;
            private String course_num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCourse_length() {
                return course_length;
            }

            public void setCourse_length(String course_length) {
                this.course_length = course_length;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getCourse_num() {
                return course_num;
            }

            public void setCourse_num(String course_num) {
                this.course_num = course_num;
            }
        }

        /**
         * No check keeps intervalStart at or below intervalEnd, and nothing prevents tiers from
         * overlapping. CourseAdapter only joins the two bounds as text, so a null bound prints as
         * null.
         */
        public static class IntervalArrBean {

            /**
             * intervalStart : 1
             * intervalEnd : 10
             * posPrice : 300 (新会员价)
             * unitPrice : 350
             */

            private String intervalStart;
            private String intervalEnd;
            /**
             * The price CourseAdapter shows when its newMember flag is true. unitPrice is shown in
             * every other case.
             */
            private String posPrice;
            private String unitPrice;

            public String getIntervalStart() {
                return intervalStart;
            }

            public void setIntervalStart(String intervalStart) {
                this.intervalStart = intervalStart;
            }

            public String getIntervalEnd() {
                return intervalEnd;
            }

            public void setIntervalEnd(String intervalEnd) {
                this.intervalEnd = intervalEnd;
            }

            public String getPosPrice() {
                return posPrice;
            }

            public void setPosPrice(String posPrice) {
                this.posPrice = posPrice;
            }

            public String getUnitPrice() {
                return unitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                this.unitPrice = unitPrice;
            }
        }
    }
}
