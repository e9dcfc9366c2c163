/*
 * Private course list response; each entry has an id, a picture, a product name, and total and
 * remaining session counts.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

//我的私课
public class MyPrivateClassBean extends BaseBean {

    private List<MyPrivateClass> data;

    public List<MyPrivateClass> getData() {
        return data;
    }

    public static class MyPrivateClass {
        private String id;
        private String pic;
        private String product_name;
        /**
         * Both counts are strings; once parsed, classCount 10 and surplusCount 4 mean 6 sessions
         * used.
         */
        private String classCount;//总节数
        private String surplusCount;//剩余节数

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getClassCount() {
            return classCount;
        }

        public String getSurplusCount() {
            return surplusCount;
        }
    }
}
