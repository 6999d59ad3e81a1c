package com.oblatia.fangbang.bean;

/**
 * 融云 消息类型
 */
public class RYMessage {
}
