/*
 * Paged agreement list response: data holds the items of the current page and a _meta object whose
 * pageCount gives the number of pages.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

/**
 * 我的协议列表
 */
public class MyProListBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;
        private MetaBean _meta;

        public List<ItemsBean> getItems() {
            return items;
        }

        public MetaBean get_meta() {
            return _meta;
        }

        public static class MetaBean {
            /**
             * An int that stays at Java's default 0 if the parser never sets it; a caller can
             * compare its page number against it, so page 3 of pageCount 3 is the last.
             */
            private int pageCount;

            public int getPageCount() {
                return pageCount;
            }
        }

        /**
         * Each item carries product and agreement names, the order number, the pay time, and two
         * URLs kept as plain strings, one for viewing and one for download.
         */
        public static class ItemsBean {
            private String product_name;
            private String pay_money_time;
            private String order_number;
            private String down_url;
            private String view_url;
            private String deal_name;

            public String getProduct_name() {
                return product_name;
            }

            public String getPay_money_time() {
                return pay_money_time;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getDown_url() {
                return down_url;
            }

            public String getView_url() {
                return view_url;
            }

            public String getDeal_name() {
                return deal_name;
            }
        }
    }
}
