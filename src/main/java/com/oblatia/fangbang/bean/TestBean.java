/*
 * Plain mutable holder that pairs a content string with a useJudge flag. The no-arg constructor
 * leaves content null and the flag false, and the setters can change both at any time.
 */
package com.oblatia.fangbang.bean;

public class TestBean {
    private boolean useJudge;
    private String content;

    public TestBean(boolean useJudge, String content) {
        this.useJudge = useJudge;
        this.content = content;
    }

    public TestBean() {

    }

    public boolean getUseJudge() {
        return useJudge;
    }

    public void setUseJudge(boolean useJudge) {
        this.useJudge = useJudge;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
