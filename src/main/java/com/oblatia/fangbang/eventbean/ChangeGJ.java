package com.oblatia.fangbang.eventbean;

/**
 * EventBus 事件
 */
public class ChangeGJ {
}
