/*
 * One seat in a classroom grid: string fields from id through the occupancy flag, plus two
 * booleans, authority and checked, that start as false.
 */
package com.evletix.maibu.leagueclass.bean;

/**
 * 座位
 */
public class SeatBean {
    private String id;
    private String classroom_id;
    /**
     * rows, columns, classroom_id and seat_type_id have setters but no getters, so nothing in this
     * class reads them back.
     */
    private String rows;
    private String columns;
    private String seat_number;
    private String seat_type;//0 无座位，1 普通，2 VIP
    private String seat_type_id;
    private String is_anyone;//1 已被预约
    private boolean authority;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setClassroom_id(String classroom_id) {
        this.classroom_id = classroom_id;
    }

    public void setRows(String rows) {
        this.rows = rows;
    }

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public String getSeat_number() {
        return seat_number;
    }

    public void setSeat_number(String seat_number) {
        this.seat_number = seat_number;
    }

    public String getSeat_type() {
        return seat_type;
    }

    public void setSeat_type(String seat_type) {
        this.seat_type = seat_type;
    }

    public void setSeat_type_id(String seat_type_id) {
        this.seat_type_id = seat_type_id;
    }

    /**
     * Returns the raw code string; test it with equals, because == on strings compares references.
     */
    public String getIs_anyone() {
        return is_anyone;
    }

    public void setIs_anyone(String is_anyone) {
        this.is_anyone = is_anyone;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    /**
     * checked has no effect inside this class and stays false until setChecked is called.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
