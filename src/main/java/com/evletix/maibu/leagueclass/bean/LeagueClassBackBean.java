/*
 * Group-class list response: a status code, a message and a list of Course groups. Each group
 * pairs a class_date string and an info string with its CourseContent entries.
 */
package com.evletix.maibu.leagueclass.bean;

import java.util.List;

/**
 * 团课列表返回
 */
public class LeagueClassBackBean {
    private int code;
    private String message;
    private List<Course> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<Course> getData() {
        return data;
    }

    /**
     * A group's list is null unless it was filled, so check it before reading the classes.
     */
    public static class Course {
        private String info;
        private String class_date;
        private List<CourseContent> list;

        public String getInfo() {
            return info;
        }

        public String getClass_date() {
            return class_date;
        }

        public List<CourseContent> getList() {
            return list;
        }
    }
}
