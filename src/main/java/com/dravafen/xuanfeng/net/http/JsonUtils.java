package com.dravafen.xuanfeng.net.http;

import com.google.gson.stream.JsonReader;

import e.f.b.f_2;
import e.f.b.m;
import e.f.b.v;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * Static JSON helpers that all share one lazily created serializer instance.
 */
public class JsonUtils {

    private static f_2 getGson() {
        return GsonHolder.INSTANCE;
    }

    public static <T> T fromJsonReader(JsonReader reader, Type type) throws m, v {
        return getGson().k(reader, type);
    }

    public static <T> T fromReader(Reader reader, Class<T> clazz) throws v, m {
        return getGson().l(reader, clazz);
    }

    public static <T> T fromReaderType(Reader reader, Type type) throws m, v {
        return getGson().m(reader, type);
    }

    public static <T> T fromString(String json, Class<T> clazz) throws m, v {
        return getGson().n(json, clazz);
    }

    /**
     * Unlike the other readers, this one declares no checked exceptions, so failures reach the
     * caller unchecked.
     */
    public static <T> T fromStringType(String json, Type type) {
        return getGson().o(json, type);
    }

    public static String toJson(Object src) {
        return getGson().z(src);
    }

    public static String toJsonType(Object src, Type type) {
        return getGson().A(src, type);
    }

    /**
     * The holder class defers creating the instance until the first use of getGson.
     */
    private static class GsonHolder {
        private static f_2 INSTANCE = new f_2();
    }
}
