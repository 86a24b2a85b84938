package com.lanvedex.client.kernel.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;

import java.util.List;
import java.util.Map;

/**
 * Shared Gson: reads JSON into models and writes back the untyped maps and lists Gson parses
 * responses into. Whole numbers, which Gson holds as Double there, are written without ".0", so
 * they read back the same into String and int fields.
 */
public class GsonHelper {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Double.class, (JsonSerializer<Double>) (d, type, context) ->
                    new JsonPrimitive(d == Math.rint(d) && !d.isInfinite() ? (Number) d.longValue() : d))
            .create();

    public static Gson getSerializer() {
        return GSON;
    }

    public static Gson getDeserializer() {
        return GSON;
    }

    public static String mapToJson(Map map) {
        return GSON.toJson(map);
    }

    public static String listToJson(List list) {
        return GSON.toJson(list);
    }

    public static String arrayToJson(Object[] array) {
        return GSON.toJson(array);
    }
}
