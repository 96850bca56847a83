package app.net.http;

import e.i.a.a.m;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Gives cookies value equality for use in a HashSet. Two wrappers are equal when n(), i(), q(),
 * s() and k() all match, whatever their other fields.
 */
public class CookieWrapper{

    private m cookie;

    CookieWrapper(m cookie) {
        this.cookie = cookie;
    }

    static List<CookieWrapper> wrapAll(Collection<m> cookies){
        List<CookieWrapper> result = new ArrayList<>(cookies.size());

        for(m cookie : cookies){
            result.add(new CookieWrapper(cookie));
        }

        return result;
    }

    m getCookie() {
        return cookie;
    }

    @Override
    public boolean equals(Object other) {
        // Returns false for null and for other types.
        if (!(other instanceof CookieWrapper)) return false;
        CookieWrapper that = (CookieWrapper) other;
        return that.cookie.n().equals(cookie.n())
                && that.cookie.i().equals(cookie.i())
                && that.cookie.q().equals(cookie.q())
                && that.cookie.s() == cookie.s()
                && that.cookie.k() == cookie.k();
    }

    @Override public int hashCode() {
        int hash = 17;
        // Hashes the same five fields that equals compares, folding the booleans to 0 or 1.
        hash = 31 * hash + cookie.n().hashCode();
        hash = 31 * hash + cookie.i().hashCode();
        hash = 31 * hash + cookie.q().hashCode();
        hash = 31 * hash + (cookie.s() ? 0 : 1);
        hash = 31 * hash + (cookie.k() ? 0 : 1);
        return hash;
    }
}
