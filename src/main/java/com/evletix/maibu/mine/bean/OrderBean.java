/*
 * Plain mutable record of one class-booking order. Each field is set and read on its own, and
 * nothing is checked or worked out from other fields.
 */
package com.evletix.maibu.mine.bean;

//约课订单
public class OrderBean {
    private String id;
    private String type;//1私课 2团课 3收费课
    /**
     * Order state held as a number. This class does not define what each value means, and the
     * state is 0 until it is set.
     */
    private int status;
    private String coach;
    /**
     * Stored as a long whose unit this class does not fix. Check the unit before passing it to a
     * formatter that expects seconds.
     */
    private long startTime;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCoach() {
        return coach;
    }

    public void setCoach(String coach) {
        this.coach = coach;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
