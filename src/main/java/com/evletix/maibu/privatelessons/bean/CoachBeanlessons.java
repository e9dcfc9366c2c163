/*
 * One coach in the coach list: id, name and picture reference. All three are read-only strings.
 */
package com.evletix.maibu.privatelessons.bean;

/**
 * 教练列表中的一位教练
 */
public class CoachBeanlessons {

    /**
     * id : 12
     * name : 王教练
     * pic : http://...
     */

    private String id;
    private String name;
    private String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
