/*
 * Turns an OkHttp response into the object that OkGo hands to the callback, choosing the parsing
 * path from a stored Type, a Class, or the generic argument of a subclass. For BaseResponse types
 * it reads code and msg first and throws ApiError for any non-zero code, so only successful
 * replies come back as values. Other types go straight to Gson via JsonUtils, while String,
 * JSONObject and JSONArray are read as raw text.
 */
package com.dravafen.xuanfeng.net.http;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;
import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.model.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonResponseConverter<T> implements Converter<T> {

    private Type type;

    private Class<T> clazz;

    public JsonResponseConverter() {
    }

    public JsonResponseConverter(Type type) {
        this.type = type;
    }

    public JsonResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {

        // With neither a type nor a class given, T is read from the generic superclass and cached
        // in the type field. This requires a subclass that names T, because the cast to
        // ParameterizedType fails otherwise.
        if (type == null) {
            if (clazz != null)
                return convertByClass(response, clazz);
            else
                type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        if (type instanceof ParameterizedType) {
            return convertByParameterizedType(response, (ParameterizedType) type);
        }

        if (type instanceof Class) {
            return convertByClass(response, (Class<?>) type);
        }

        return convertByType(response, type);
    }

    private T convertByParameterizedType(Response response, ParameterizedType parameterizedType) throws Exception {
        if (parameterizedType == null) {
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = parameterizedType.getRawType();
        Type typeArgument = parameterizedType.getActualTypeArguments()[0];

        // Types not wrapped in BaseResponse are streamed into Gson without checking any code.
        if (rawType != BaseResponse.class) {
            T t = JsonUtils.fromJsonReader(jsonReader, parameterizedType);
            response.close();
            return t;
        }

        JSONObject root = new JSONObject(response.body().string());
        // optInt returns 0 when code is missing, so a body without a code field is treated as
        // success.
        int errno = root.optInt("code");
        String msg = root.optString("msg");

        // For BaseResponse<Void> no data is parsed. Code 0 returns a new BaseResponse holding only
        // code and msg, and any other code throws ApiError with the message.
        if (typeArgument == Void.class) {
            if (errno != 0) {
                response.close();
                throw new ApiError(errno, msg);
            }
            return (T) new BaseResponse<>(errno, msg);
        }

        // For typed payloads a non-zero code throws an ApiError that also carries the raw data
        // field as a string, for example code 5107 with its msg and data.
        if (errno != 0) {
            String data = root.optString("data");
            response.close();
            throw new ApiError(errno, msg, data);
        }
        try {
            // The root object is serialised again and parsed as the full parameterized type, so
            // data takes the BaseResponse type argument; the finally block closes the response
            // whether parsing succeeds or throws.
            return JsonUtils.fromStringType(root.toString(), parameterizedType);
        } finally {
            response.close();
        }
    }

    private T convertByClass(Response response, Class<?> clazz) throws Exception {
        if (clazz == null) {
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());
        // These three types read the whole body as text instead of using the reader.
        if (clazz == String.class) {
            return (T) body.string();
        }
        if (clazz == JSONObject.class) {
            return (T) new JSONObject(body.string());
        }
        if (clazz == JSONArray.class) {
            return (T) new JSONArray(body.string());
        }
        T t = JsonUtils.fromJsonReader(jsonReader, clazz);
        response.close();
        return t;
    }

    private T convertByType(Response response, Type type) throws Exception {
        if (type == null) {
            return null;
        }

        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = JsonUtils.fromJsonReader(jsonReader, type);
        response.close();
        return t;
    }
}
