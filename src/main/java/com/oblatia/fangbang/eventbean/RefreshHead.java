package com.oblatia.fangbang.eventbean;

/**
 * EventBus 事件
 * 告知 MyFragment 要刷新头像等用户信息
 */
public class RefreshHead {
}
