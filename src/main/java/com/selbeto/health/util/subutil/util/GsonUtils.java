package com.selbeto.health.util.subutil.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * One shared Gson for turning beans into JSON strings (intent extras, SP, MMKV) and back.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * For generic types, e.g. {@code new TypeToken<List<AiPlanAnswerBean>>(){}.getType()}.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
