/*
 * Mutable venue choice holding an id, a name, a pid string and a selection flag. NewVenueAdapter
 * reads only the name and the check flag. No link between pid and id is checked here.
 */
package com.evletix.maibu.regist.bean;

/**
 * 场馆选择列表的一项
 */
public class NewVenueBean {
    private String id;
    private String name;
    private String pid;
    /**
     * Starts false, and this class does not enforce a single choice.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
