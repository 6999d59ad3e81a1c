/*
 * The detail reply for one loan product: a success flag and a datas body with information items,
 * an ordered list of process steps, introduction text, title and topic.
 */
package com.oblatia.fangbang.bean;

import java.util.List;

/**
 * 金融产品详情
 */
public class JingRongDetail {

    /**
     * Check success before reading datas; Gson leaves datas null when the reply has no datas key.
     */
    private boolean success;
    private DatasBean datas;

    public boolean isSuccess() {
        return success;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<InformationsBean> informations;
        /**
         * One string per process step, in the order of the JSON array.
         */
        private List<String> processs;
        private String introductions;
        private String title;
        private String topic;

        public List<InformationsBean> getInformations() {
            return informations;
        }

        public List<String> getProcesss() {
            return processs;
        }

        public String getIntroductions() {
            return introductions;
        }

        public String getTitle() {
            return title;
        }

        public String getTopic() {
            return topic;
        }

        public static class InformationsBean {

            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
