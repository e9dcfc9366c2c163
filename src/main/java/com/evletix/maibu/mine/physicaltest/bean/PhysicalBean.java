/*
 * Response whose data holds one flat list of PhysicalInfoBean entries. Either the data object or
 * its list may be null if unset.
 */
package com.evletix.maibu.mine.physicaltest.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

/**
 * 体测报告（type 2）：infos 中 type 为 0 的是分类，其余是内脂等级、健康评分
 */
public class PhysicalBean extends BaseBean {

    private PhysicalData data;

    public PhysicalData getpData() {
        return data;
    }

    public class PhysicalData {
        private List<PhysicalInfoBean> infos;

        public List<PhysicalInfoBean> getInfos() {
            return infos;
        }
    }
}
