/*
 * Keeps cookies in memory, keyed by CookieWrapper identity. saveFromResponse replaces any stored
 * cookie that has the same name, domain, path, secure and hostOnly values. loadForRequest returns
 * the live cookies that match the URL and prunes expired ones as it scans. The two CookieJar
 * methods and clear share the set under the object's lock.
 */
package app.net.http;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class MemoryCookieJar implements CookieJar, Iterable<Cookie> {

    /**
     * A cookie's value and expiry are not part of the key, so at most one cookie per identity is
     * stored.
     */
    private HashSet<CookieWrapper> cookies = new HashSet<>();

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();

        Iterator<Cookie> iterator = iterator();
        while(iterator.hasNext()){
            Cookie cookie = iterator.next();
            // Cookies whose expiresAt() is earlier than now are dropped during the scan, through the
            // iterator so the HashSet is not modified under it.
            if(cookie.expiresAt() < System.currentTimeMillis()){
                iterator.remove();
            }else if(cookie.matches(url)){
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // HashSet.add keeps the existing equal element. Removing it first is what lets a newer
        // value or expiry replace the old one.
        for(CookieWrapper wrapper : CookieWrapper.wrapAll(cookies)){
            this.cookies.remove(wrapper);
            this.cookies.add(wrapper);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        final Iterator<CookieWrapper> it = cookies.iterator();

        return new Iterator<Cookie>() {
            @Override
            public Cookie next() {
                return it.next().getCookie();
            }
            @Override
            public boolean hasNext() {
                return it.hasNext();
            }
            @Override
            public void remove() {
                it.remove();
            }
        };
    }
}
