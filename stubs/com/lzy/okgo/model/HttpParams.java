// Stands in for OkGo's HttpParams: the form fields of a request, in order.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();

    public void put(Map<String, String> params) {
        if (params != null) urlParamsMap.putAll(params);
    }

    public void put(String key, String value) { urlParamsMap.put(key, value); }
}
