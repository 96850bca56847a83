package com.dravafen.xuanfeng.net.callback;

import com.dravafen.xuanfeng.net.error.ApiError;
import com.dravafen.xuanfeng.net.http.JsonResponseConverter;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of every API call. The reply is parsed into T (read from the subclass's generic
 * superclass) by JsonResponseConverter; a nonzero reply code, a local check or a failed request
 * arrives at onError as an ApiError.
 */
public abstract class ApiCallback<T> extends AbsCallback<T> implements ErrorCallback {

    public abstract void onSuccess(T data);

    public void onError(ApiError error) {
    }

    @Override
    public void deliverError(ApiError error) {
        onError(error);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Class<?> c = getClass();
        while (c.getSuperclass() != ApiCallback.class) c = c.getSuperclass();
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        return new JsonResponseConverter<T>(type).convertResponse(response);
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        deliverError(e instanceof ApiError ? (ApiError) e : new ApiError(-1, e == null ? "请求失败" : String.valueOf(e.getMessage())));
    }
}
