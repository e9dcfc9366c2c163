/*
 * Holds a parsed list of cards offered for upgrade, each with id, name, service, set-meal and
 * picture text and a price string.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

import java.util.List;

//升级会员卡
public class UpgradeCardListBean extends BaseBean {

    private List<UpgradeCardBean> data;

    public List<UpgradeCardBean> getData() {
        return data;
    }

    /**
     * Non-static inner class with getters only; money stays a string, so any arithmetic needs
     * conversion by the caller.
     */
    public class UpgradeCardBean {
        private String cardId;
        private String cardName;
        private String service;
        private String setMeal;
        private String money;
        private String pic;

        public String getCardId() {
            return cardId;
        }

        public String getCardName() {
            return cardName;
        }

        public String getService() {
            return service;
        }

        public String getSetMeal() {
            return setMeal;
        }

        public String getMoney() {
            return money;
        }

        public String getPic() {
            return pic;
        }

    }
}
