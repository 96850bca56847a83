/*
 * Resolves string resources through the application-wide AppContext instance, so callers need no
 * Context of their own.
 */
package com.dravafen.xuanfeng.utils;

import android.content.Context;
import android.support.annotation.StringRes;

import com.dravafen.xuanfeng.AppContext;

public class ResourceUtils {

    public static String getString(@StringRes int id) {
        Context context = AppContext.getInstance();
        return context.getString(id);
    }
}
