/*
 * A review of a GuanJia in two parts: datas holds the grade, tag list, time and text, and referee
 * holds the reviewer's face image and name.
 */
package com.oblatia.fangbang.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 对管家的评价
 */
public class JudgeBean {

    private DatasBean datas;
    private RefereeBean referee;

    public DatasBean getDatas() {
        return datas;
    }

    public RefereeBean getReferee() {
        return referee;
    }

    /**
     * Only this inner part is Serializable, so it can be passed in an Intent on its own; JudgeBean
     * and RefereeBean cannot.
     */
    public static class DatasBean implements Serializable {

        private int grade;
        private List<String> tagelist;
        private String addtime;
        private String content;

        public int getGrade() {
            return grade;
        }

        public List<String> getTagelist() {
            return tagelist;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getContent() {
            return content;
        }
    }

    public static class RefereeBean {

        private String face;
        private String name;

        public String getFace() {
            return face;
        }

        public String getName() {
            return name;
        }
    }
}
