/*
 * Response for the newer coach detail. It holds a numeric code and a data object with name, intro,
 * work time, one main picture, and arrays of picture and video references.
 */
package com.evletix.maibu.privatelessons.bean;

/**
 * 教练详情 (api-coach/get-new-coach-detail)
 */
public class CoachBean_New {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String intro;
        private String workTime;
        private String coachPic;
        private String[] coachPics;
        /**
         * Both arrays are returned as stored, so writing into a returned array changes this
         * object. Either array may be null when absent.
         */
        private String[] coachVideos;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getWorkTime() {
            return workTime;
        }

        public String getCoachPic() {
            return coachPic;
        }

        public String[] getCoachPics() {
            return coachPics;
        }

        public String[] getCoachVideos() {
            return coachVideos;
        }
    }
}
