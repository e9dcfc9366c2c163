/*
 * Nested read-only shape of a class record. data holds main, which holds a list of stages. Each
 * stage has a title and a list of items. Each item has a title, text content, an array of media
 * references and a list of number pairs. Any level may be null, so code walking down the tree must
 * check each getter before going deeper.
 */
package com.evletix.maibu.privatelessons.bean;

import java.util.List;

/**
 * 上课记录 (member-template): data.main.stages[].main[]
 */
public class GoClassRecordBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private MainBeanX main;

        public MainBeanX getMain() {
            return main;
        }

        public static class MainBeanX {
            private List<StagesBean> stages;

            public List<StagesBean> getStages() {
                return stages;
            }

            /**
             * One stage: a title plus its items, which are held in the list named main.
             */
            public static class StagesBean {
                private String title;
                private List<MainBean> main;

                public String getTitle() {
                    return title;
                }

                public List<MainBean> getMain() {
                    return main;
                }

                /**
                 * Shares the name main with the outer field but is a different type: one item
                 * inside a stage.
                 */
                public static class MainBean {
                    private String title;
                    private String mcontent;
                    /**
                     * The stored array itself is returned, so changing it changes this object.
                     */
                    private String[] murl;
                    private List<ActionNumberBean> action_number;

                    public String getTitle() {
                        return title;
                    }

                    public String getMcontent() {
                        return mcontent;
                    }

                    public String[] getMurl() {
                        return murl;
                    }

                    public List<ActionNumberBean> getAction_number() {
                        return action_number;
                    }

                    /**
                     * Two numbers kept as strings in num1 and num2. Their meaning is not defined
                     * here, so parse them before use.
                     */
                    public static class ActionNumberBean {
                        private String num1;
                        private String num2;

                        public String getNum1() {
                            return num1;
                        }

                        public String getNum2() {
                            return num2;
                        }
                    }
                }
            }
        }
    }
}
