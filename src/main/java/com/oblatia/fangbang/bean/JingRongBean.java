/*
 * One loan product for a list row: id, title, amount, rate, term and topic, all as strings that
 * are shown as sent, with no number parsing.
 */
package com.oblatia.fangbang.bean;

/**
 * 金融产品
 */
public class JingRongBean {

    private String id;
    private String title;
    private String amounts;
    private String rates;
    private String term;
    private String topic;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAmounts() {
        return amounts;
    }

    public String getRates() {
        return rates;
    }

    public String getTerm() {
        return term;
    }

    public String getTopic() {
        return topic;
    }
}
