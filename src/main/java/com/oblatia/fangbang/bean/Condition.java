/*
 * Filter tag filled from JSON by Gson. toString returns name, so anything printing the object
 * shows the tag's name.
 */
package com.oblatia.fangbang.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 条件筛选标签
 */
public class Condition {

    /**
     * Gson reads this from either a name key or a topic key.
     */
    @SerializedName(value = "name", alternate = {"topic"})
    public String name;

    @SerializedName("id")
    public int id;
    public boolean checked;

    public Condition(int id, String name) {
        this.name = name;
        this.id = id;
    }

    public Condition() {
    }

    @Override
    public String toString() {
        return name;
    }
}
