package com.dravafen.xuanfeng.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

/**
 * Short toasts on the main thread. A new toast replaces the one showing. Each toast is keyed by
 * the simple name of the activity on top when it was shown, so cancel(key) drops it when that
 * activity goes.
 */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;
    private static String toastKey;

    public static void show(String msg) {
        showToast(msg);
    }

    public static void showMessage(String msg) {
        showToast(msg);
    }

    public static void showSuccess(String msg) {
        showToast(msg);
    }

    public static void showWarning(String msg) {
        showToast(msg);
    }

    public static void showError(String msg) {
        showToast(msg);
    }

    public static void showToast(final String msg) {
        run(() -> {
            if (toast != null) {
                toast.cancel();
            }
            Activity top = ActivityUtils.getTopActivity();
            toastKey = top == null ? null : top.getClass().getSimpleName();
            toast = Toast.makeText(Utils.getApp(), msg == null ? "" : msg, Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    public static void cancel(final String key) {
        run(() -> {
            if (toast != null && key != null && key.equals(toastKey)) {
                toast.cancel();
                toast = null;
            }
        });
    }

    private static void run(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            HANDLER.post(r);
        }
    }
}
