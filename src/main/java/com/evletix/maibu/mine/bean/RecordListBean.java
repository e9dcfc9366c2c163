/*
 * Holds a parsed list of records, each describing one booked class with its classroom, course,
 * coach, member card, date, start and end times, course type and class status, all kept as raw
 * strings.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

/**
 * Adds a data list to BaseBean; there is no setter, so the list is only read here and stays null
 * if nothing filled it.
 */
public class RecordListBean extends BaseBean {

    private List<RecordBean> data;

    public List<RecordBean> getData() {
        return data;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing RecordListBean; it has
     * getters only, and dates and times come back unparsed, so callers do any formatting or
     * comparison.
     */
    public class RecordBean {
        private String id;
        private String member_card_id;
        private String classroomName;
        private String courseName;
        private String class_id;
        private String coach_id;
        private String memberCardName;
        private String coachName;
        private String courseStartTime;
        private String courseDate;
        private String courseEndTime;
        private String courseType;//课程类型
        private String classStatus;//上课状态

        public String getClassStatus() {
            return classStatus;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getId() {
            return id;
        }

        public String getMember_card_id() {
            return member_card_id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getCoach_id() {
            return coach_id;
        }

        public String getCoachName() {
            return coachName;
        }

        public String getClassroomName() {
            return classroomName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getMemberCardName() {
            return memberCardName;
        }

        public String getCourseStartTime() {
            return courseStartTime;
        }

        public String getCourseEndTime() {
            return courseEndTime;
        }

        public String getCourseDate() {
            return courseDate;
        }
    }
}
