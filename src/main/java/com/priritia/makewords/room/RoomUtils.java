/*
 * Converts OptConfig, StrokeConfig and lists of StrokeBaseInfo to JSON text and back with Gson, so
 * these objects can be kept as strings. Gson maps fields by their Java names, so renaming a field
 * in those classes changes its key, and older stored text no longer fills that field.
 */
package com.priritia.makewords.room;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class RoomUtils {

    public static String toOptConfigJson(OptConfig config) {
        Gson gson = new Gson();
        return gson.toJson(config);
    }

    public static OptConfig getOptConfigFromJson(String config) {
        Gson gson = new Gson();
        return gson.fromJson(config, OptConfig.class);
    }

    public static String toStrokeInfoListJson(List<StrokeBaseInfo> baseInfoList) {
        Gson gson = new Gson();
        return gson.toJson(baseInfoList);
    }

    public static List<StrokeBaseInfo> getStrokeInfoListFromJson(String strokeListJson) {
        Gson gson = new Gson();
        // TypeToken keeps the element type that a plain List class cannot carry, so Gson builds
        // StrokeBaseInfo elements rather than generic maps.
        Type type = new TypeToken<List<StrokeBaseInfo>>() {}.getType();
        return gson.fromJson(strokeListJson, type);
    }

    public static String toStrokeConfigJson(StrokeConfig config) {
        Gson gson = new Gson();
        return gson.toJson(config);
    }

    public static StrokeConfig getStrokeConfigFromJson(String config) {
        Gson gson = new Gson();
        return gson.fromJson(config, StrokeConfig.class);
    }
}
