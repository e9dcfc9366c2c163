package com.evletix.a.mvp.model.entity;

import java.util.List;

/**
 * 运动历史列表（分页）
 */
public class SportHistoryEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalPage;
        private List<ItemBean> item;

        public int getTotalPage() {
            return totalPage;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private int id;
            //yyyy-M-d
            private String date;
            private String calories;
            private String distict;

            public int getId() {
                return id;
            }

            public String getDate() {
                return date;
            }

            public String getCalories() {
                return calories;
            }

            public String getDistict() {
                return distict;
            }
        }
    }
}
