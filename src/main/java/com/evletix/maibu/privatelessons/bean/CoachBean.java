/*
 * Mutable record of one coach: id, name, age, picture, work time, coach picture, intro, a set of
 * score images and a selection flag. Most fields have both a getter and a setter. coachPic and
 * intro have getters only, so their values come from whatever fills the fields directly. Age and
 * work time are strings, so no arithmetic is done on them here.
 */
package com.evletix.maibu.privatelessons.bean;

/**
 * 教练 (教练列表的一行, 教练详情)
 */
public class CoachBean {
    private String id;
    private String name;
    private String age;
    private String pic;
    private String workTime;
    private String coachPic;
    private String intro;
    /**
     * A nested object holding five image strings, replaced as a whole through setScoreImg.
     */
    private ScoreImgBean scoreImg;
    /**
     * Local selection state. It is false until setCheck is called and is not tied to any other
     * field.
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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getCoachPic() {
        return coachPic;
    }

    public String getIntro() {
        return intro;
    }

    public void setScoreImg(ScoreImgBean scoreImg) {
        this.scoreImg = scoreImg;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /**
     * Static nested class, so it can be created without a CoachBean. Each of its five slots, one
     * to five, is set separately.
     */
    public static class ScoreImgBean {
        private String one;
        private String two;
        private String three;
        private String four;
        private String five;

        public void setOne(String one) {
            this.one = one;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public void setThree(String three) {
            this.three = three;
        }

        public void setFour(String four) {
            this.four = four;
        }

        public void setFive(String five) {
            this.five = five;
        }
    }
}
