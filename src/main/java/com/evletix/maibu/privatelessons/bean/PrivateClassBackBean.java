/*
 * List response for private classes: a status code, a message, an int endPage, and the rows for
 * this response. Each row has an id, a name, a picture reference, a total price as a string, and
 * an int type.
 */
package com.evletix.maibu.privatelessons.bean;

import java.util.List;

/**
 * 私教课程列表 (api-private/get-all-private-class, get-all-private-course)
 */
public class PrivateClassBackBean {
    private int code;
    private String message;
    private int endPage;
    private List<PrivateClassBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getEndPage() {
        return endPage;
    }

    public List<PrivateClassBean> getData() {
        return data;
    }

    public static class PrivateClassBean {

        /**
         * id : 5
         * name : 减脂私教课
         * pic : http://...
         * totalPrice : 1200
         * type : 1 (1 套餐, 2 单次课程)
         */

        private String id;
        private String name;
        private String pic;
        /**
         * The price is a string, so sorting or summing rows needs parsing first.
         */
        private String totalPrice;
        /**
         * Stays 0 if never set, which matches neither of the two values listed above.
         */
        private int type;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getType() {
            return type;
        }
    }
}
