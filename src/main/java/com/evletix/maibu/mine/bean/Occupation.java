/*
 * Holds one occupation choice. The flag and the display text are fixed when the object is built.
 * The check mark is the only value callers can change, and they use it to record whether this row
 * is selected.
 */
package com.evletix.maibu.mine.bean;

/**
 * 职业选择bean
 */
public class Occupation {

    private String flag;
    private String selectOccupation;
    /**
     * Starts false, so a newly built entry is unselected until setCheck(true) is called.
     */
    private boolean check;

    public Occupation(String flag, String selectOccupation) {
        this.flag = flag;
        this.selectOccupation = selectOccupation;
    }

    public String getFlag() {
        return flag;
    }

    public String getSelectOccupation() {
        return selectOccupation;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
