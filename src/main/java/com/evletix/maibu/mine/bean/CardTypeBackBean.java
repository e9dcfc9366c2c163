/*
 * Card type list response; each entry has an id and a type_name, and CardTypeAdapter shows only
 * type_name.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

//会员卡类型
public class CardTypeBackBean extends BaseBean {

    private List<CardTypeBean> data;

    public List<CardTypeBean> getData() {
        return data;
    }

    public static class CardTypeBean {
        private String id;
        private String type_name;

        public String getId() {
            return id;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
