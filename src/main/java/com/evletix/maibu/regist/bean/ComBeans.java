/*
 * Only a container for ComBean: one selectable entry with an id, a name and a local check flag.
 * The outer class declares no fields.
 */
package com.evletix.maibu.regist.bean;

/**
 * 单选列表（公司、场馆、部门）的数据
 */
public class ComBeans {

    public static class ComBean {
        private String id;
        private String name;
        /**
         * False by default. ComListAdapter shows the check icon only when this is true, and
         * nothing here keeps the choice to a single entry.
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

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
