package app.net.http;

import e.i.a.a.m;
import e.i.a.a.v;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * In-memory cookie store, deduplicated by CookieWrapper equality and kept only as long as this
 * object lives.
 */
public class MemoryCookieJar implements CookieJar, Iterable<m> {

    private HashSet<CookieWrapper> cookies = new HashSet<>();

    @Override
    public synchronized List<m> loadForRequest(v url) {
        List<m> result = new ArrayList<>();

        Iterator<m> iterator = iterator();
        while(iterator.hasNext()){
            m cookie = iterator.next();
            // Cookies whose j() is earlier than now are dropped during the scan, through the
            // iterator so the HashSet is not modified under it.
            if(cookie.j() < System.currentTimeMillis()){
                iterator.remove();
            }else if(cookie.m(url)){
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public void clear() {
        cookies.clear();
    }

    @Override
    public synchronized void saveFromResponse(v url, List<m> cookies) {
        for(CookieWrapper wrapper : CookieWrapper.wrapAll(cookies)){
            // HashSet.add keeps an existing equal element, so removing first lets the newest
            // cookie replace the stored one.
            this.cookies.remove(wrapper);
            this.cookies.add(wrapper);
        }
    }

    @Override
    public Iterator<m> iterator() {
        final Iterator<CookieWrapper> it = cookies.iterator();

        return new Iterator<m>() {
            @Override
            public m next() {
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
