package com.oblatia.fangbang.bean;

/**
 * 发送房源列表项
 */
public class SearchBean {
}
