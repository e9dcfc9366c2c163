/*
 * Launch-screen ad response: a status code and one Data object with id, url, photo, skip flag and
 * display time, all held as strings.
 */
package com.evletix.maibu.base;

/**
 * 启动页广告（advertising/list）
 */
public class AdvBean {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    /**
     * A single ad, not a list; show_time is a string and must be parsed before it can be used as
     * seconds.
     */
    public static class Data {
        private String id;
        private String url;
        private String photo;
        /** "1" 显示跳过按钮 */
        private String is_over;
        /** 显示秒数 */
        private String show_time;

        public String getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }

        public String getPhoto() {
            return photo;
        }

        public String getIs_over() {
            return is_over;
        }

        public String getShow_time() {
            return show_time;
        }
    }
}
