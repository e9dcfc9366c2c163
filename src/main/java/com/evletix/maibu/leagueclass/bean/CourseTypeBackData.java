/*
 * Course-type list response: a status code, a message and a list of CourseType entries, each
 * holding an id and a display name.
 */
package com.evletix.maibu.leagueclass.bean;

import java.util.List;

/**
 * 课种列表返回
 */
public class CourseTypeBackData {
    private int code;
    private String message;
    private List<CourseType> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CourseType> getData() {
        return data;
    }

    /**
     * name is the text CourseTypeAdapter shows in each row.
     */
    public static class CourseType {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
