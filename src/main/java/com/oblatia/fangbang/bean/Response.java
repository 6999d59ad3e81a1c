/*
 * Parses one reply in the constructor and keeps datas unparsed as a JsonElement, so each caller
 * can later bind it to its own bean type with modelData.
 */
package com.oblatia.fangbang.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * 接口返回：{success, message, datas}
 */
public class Response {

    public boolean success;
    public String msg;
    private JsonElement datas;

    public Response(String json) {
        // Text that is not valid JSON throws JsonSyntaxException, and a top level that is not an
        // object throws IllegalStateException.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        success = object.get("success").getAsBoolean();
        if (object.has("message")) {
            msg = object.get("message").getAsString();
        }
        datas = object.get("datas");
    }

    /**
     * Creates a new Gson on each call; without a datas key, datas is null and so is the result.
     */
    public <T> T modelData(Class<T> clazz) {
        return new Gson().fromJson(datas, clazz);
    }
}
