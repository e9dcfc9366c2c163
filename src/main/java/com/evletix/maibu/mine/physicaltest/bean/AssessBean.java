/*
 * Holds a response whose data field is a list of PhysicalInfoBean entries, alongside whatever
 * BaseBean carries.
 */
package com.evletix.maibu.mine.physicaltest.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

public class AssessBean extends BaseBean {

    private List<PhysicalInfoBean> data;

    public List<PhysicalInfoBean> getData() {
        return data;
    }

    public void setData(List<PhysicalInfoBean> data) {
        this.data = data;
    }
}
