package com.oblatia.fangbang.bean;

/**
 * 快捷回复
 */
public class KJHFBean {
}
