/*
 * Read-only shape of one card's details: data holds the strings that are shown, plus a nested time
 * limit object whose only field is a date string. With no setters, only a parser that writes
 * private fields can fill it.
 */
package com.evletix.maibu.mine.bean;

import com.evletix.maibu.base.BaseBean;

//会员卡详情
public class CardDetailBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cardName;
        private String cardNumber;
        private String cardCategoryId;
        /**
         * Modelled as an object with a date field, so this key is expected to hold a nested
         * object, not a plain string.
         */
        private TimeLimitBean timeLimit;
        private String createAt;
        private String moneyDescribe;
        private String timeDescribe;
        /**
         * Counts and amounts such as surplus and leaveTimes are kept as strings and must be parsed
         * before any arithmetic.
         */
        private String surplus;
        private String leaveTimes;
        private String leaveRecordDay;
        private String activeTime;
        private String venueName;

        public String getCardName() {
            return cardName;
        }

        public String getCardNumber() {
            return cardNumber;
        }

        public String getCardCategoryId() {
            return cardCategoryId;
        }

        public TimeLimitBean getTimeLimit() {
            return timeLimit;
        }

        public String getCreateAt() {
            return createAt;
        }

        public String getMoneyDescribe() {
            return moneyDescribe;
        }

        public String getTimeDescribe() {
            return timeDescribe;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getLeaveTimes() {
            return leaveTimes;
        }

        public String getLeaveRecordDay() {
            return leaveRecordDay;
        }

        public String getActiveTime() {
            return activeTime;
        }

        public String getVenueName() {
            return venueName;
        }
    }

    public static class TimeLimitBean {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
