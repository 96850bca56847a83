/*
 * Wraps an OkHttp Cookie so that a HashSet treats cookies with the same identity as one element.
 * wrapAll converts a whole response list for MemoryCookieJar. getCookie hands back the original
 * cookie.
 */
package app.net.http;

import okhttp3.Cookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Gives cookies value equality for use in a HashSet. Two wrappers are equal when name(),
 * domain(), path(), secure() and hostOnly() all match, whatever their other fields.
 */
public class CookieWrapper{

    private Cookie cookie;

    CookieWrapper(Cookie cookie) {
        this.cookie = cookie;
    }

    static List<CookieWrapper> wrapAll(Collection<Cookie> cookies){
        List<CookieWrapper> result = new ArrayList<>(cookies.size());

        for(Cookie cookie : cookies){
            result.add(new CookieWrapper(cookie));
        }

        return result;
    }

    Cookie getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CookieWrapper)) return false;
        CookieWrapper that = (CookieWrapper) other;
        return that.cookie.name().equals(cookie.name())
                && that.cookie.domain().equals(cookie.domain())
                && that.cookie.path().equals(cookie.path())
                && that.cookie.secure() == cookie.secure()
                && that.cookie.hostOnly() == cookie.hostOnly();
    }

    /**
     * Mixes the same five fields that equals compares, so equal wrappers always land in the same
     * bucket. Any field added to equals must also be added here. The two booleans contribute 0
     * when true and 1 when false.
     */
    @Override public int hashCode() {
        int hash = 17;
        hash = 31 * hash + cookie.name().hashCode();
        hash = 31 * hash + cookie.domain().hashCode();
        hash = 31 * hash + cookie.path().hashCode();
        hash = 31 * hash + (cookie.secure() ? 0 : 1);
        hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
        return hash;
    }
}
