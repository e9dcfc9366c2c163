/*
 * One class in the group-class list: id, start, course name, coach, a bookable flag, and a group
 * heading with its number.
 */
package com.evletix.maibu.leagueclass.bean;

/**
 * 团课列表中的一节课
 */
public class CourseContent {
    private String id;
    private String start;
    private String courseName;
    private String coach;
    private boolean isTimeEndClass;//true 可预约（未开始）
    private String top;//分组头文字
    private int topId;//分组序号

    public String getId() {
        return id;
    }

    public String getStart() {
        return start;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCoach() {
        return coach;
    }

    public boolean isIsTimeEndClass() {
        return isTimeEndClass;
    }

    public String getTop() {
        return top;
    }

    /**
     * top and topId are the only fields with setters, so the grouping is the only thing that can
     * change after creation.
     */
    public void setTop(String top) {
        this.top = top;
    }

    public int getTopId() {
        return topId;
    }

    public void setTopId(int topId) {
        this.topId = topId;
    }
}
