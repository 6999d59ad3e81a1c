/*
 * One review of a GuanJia: the reviewer's name, the text, the time as a string, and an integer
 * grade.
 */
package com.oblatia.fangbang.bean;

/**
 * 管家评论
 */
public class GuanJiaPingLun {

    private String uname;
    private String content;
    private String addtime;
    private int grade;

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getGrade() {
        return grade;
    }
}
