/*
 * Holds the customer service phone numbers as a list of strings.
 */
package com.oblatia.fangbang.bean;

import java.util.List;

/**
 * 客服电话
 */
public class KfPhone {

    private List<String> datas;

    public List<String> getDatas() {
        return datas;
    }
}
