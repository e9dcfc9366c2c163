/*
 * Response holding the purchasable card list under data, with the common response fields coming
 * from BaseBean.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

//可购买的会员卡
public class BuyCardListBean extends BaseBean {

    private List<BuyCardBean> data;

    public List<BuyCardBean> getData() {
        return data;
    }

    public static class BuyCardBean {
        private String id;
        private String card_name;
        private String type_name;
        /**
         * validPeriod and price are strings; the adapter prints them unchanged, the first with a
         * day suffix and the second with a yuan prefix.
         */
        private String validPeriod;
        private String price;

        public String getId() {
            return id;
        }

        public String getCard_name() {
            return card_name;
        }

        public String getType_name() {
            return type_name;
        }

        public String getValidPeriod() {
            return validPeriod;
        }

        public String getPrice() {
            return price;
        }
    }
}
