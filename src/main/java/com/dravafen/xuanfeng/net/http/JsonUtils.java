/*
 * A thin static front for one shared Gson instance. It parses from a JsonReader, Reader or String
 * by Class or by Type, and serialises objects back to JSON. Every method goes through getGson, so
 * all of them use the same default-configured Gson.
 */
package com.dravafen.xuanfeng.net.http;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

public class JsonUtils {

    private static Gson getGson() {
        return GsonHolder.INSTANCE;
    }

    public static <T> T fromJsonReader(JsonReader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    public static <T> T fromReader(Reader reader, Class<T> clazz) throws JsonSyntaxException, JsonIOException {
        return getGson().fromJson(reader, clazz);
    }

    public static <T> T fromReaderType(Reader reader, Type type) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(reader, type);
    }

    public static <T> T fromString(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return getGson().fromJson(json, clazz);
    }

    public static <T> T fromStringType(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    public static String toJson(Object src) {
        return getGson().toJson(src);
    }

    public static String toJsonType(Object src, Type type) {
        return getGson().toJson(src, type);
    }

    /**
     * The holder class is loaded only on the first getGson call, which makes creation lazy, and
     * JVM class initialisation guarantees a single instance across threads.
     */
    private static class GsonHolder {
        private static Gson INSTANCE = new Gson();
    }
}
