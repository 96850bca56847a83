// Stands in for OkGo's AbsCallback: converts the reply off the main thread, then gets success or error on it.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> implements Converter<T> {
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
