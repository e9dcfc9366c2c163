/*
 * Three independent mutable strings with no checks. courseNum is text, so any arithmetic on the
 * lesson count needs parsing first. courseDate has no fixed format in this class.
 */
package com.evletix.maibu.privatelessons.bean;

/**
 * 私课详情中可展开的课程 (课程名, 节数) 与上课日期
 */
public class CourseExpandBean {
    private String courseName;
    private String courseNum;
    private String courseDate;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getCourseDate() {
        return courseDate;
    }

    public void setCourseDate(String courseDate) {
        this.courseDate = courseDate;
    }
}
