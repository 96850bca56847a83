/*
 * Connects OkHttp to the Android WebView CookieManager, so HTTP calls and WebViews share one
 * cookie store. Reads turn CookieManager's cookie header string into OkHttp cookies. Writes store
 * each cookie's Set-Cookie text for the URL and then sync.
 */
package app.net.http;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebViewCookieJar implements CookieJar{

    private Context context;

    public WebViewCookieJar(Context ctx){
        if(ctx == null)
            throw new IllegalArgumentException("ctx 不能为null");
        context = ctx;
        // CookieSyncManager.getInstance in saveFromResponse needs this createInstance call to have
        // run first, which is why the constructor does it.
        CookieSyncManager.createInstance(ctx.getApplicationContext());
        CookieManager.getInstance();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        // CookieManager returns all cookies for the URL as one "name=value; name2=value2" string,
        // or null when there are none.
        String str = CookieManager.getInstance().getCookie(url.toString());
        if (str != null) {

            String[] split = str.split(";");
            List<Cookie> result = new ArrayList<>();
            for (String cook : split) {
                if(cook == null) continue;
                // Parts that Cookie.parse rejects with null are left out of the result.
                Cookie okHttpCookie = Cookie.parse(url, cook);
                if(okHttpCookie != null)
                    result.add(okHttpCookie);

            }
            return result;
        }
        return Collections.emptyList();
    }

    @Override
    public void clear() {
        // This removes every cookie in the WebView store, including cookies set by WebViews, not
        // only those saved through this jar.
        CookieManager.getInstance().removeAllCookie();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if(null == cookies || cookies.size()==0)return;
        for (int i = 0; i < cookies.size(); i++) {
            // Each cookie's toString gives Set-Cookie style text with its attributes, which
            // CookieManager parses for the URL.
            CookieManager.getInstance().setCookie(url.toString(), cookies.get(i).toString());
        }
        CookieSyncManager.getInstance().sync();
    }
}
