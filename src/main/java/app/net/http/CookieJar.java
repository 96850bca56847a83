package app.net.http;

/**
 * OkHttp cookie jar that can also be emptied.
 */
public interface CookieJar extends okhttp3.CookieJar {

    void clear();
}
