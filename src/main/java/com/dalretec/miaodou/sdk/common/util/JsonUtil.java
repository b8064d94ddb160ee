package com.dalretec.miaodou.sdk.common.util;

import com.google.gson.Gson;

public class JsonUtil {
    private static final Gson GSON = new Gson();

    /** The object's fields as a JSON object. */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
