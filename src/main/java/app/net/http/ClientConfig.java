/*
 * Holds the settings of one client and turns them into an OkHttpClient and into full request URLs.
 * A copy starts from another config: the OkHttp builder and the header, parameter and host-pin
 * maps are copied, while the request-option builder, rule interceptor, converter, cookie jar and
 * pin array are shared by reference, so setLogLevel or addRules on one config also reach its
 * source. build adds, in this order, the header interceptor, the logging interceptor, the retry
 * interceptor when retries is positive and the rule interceptor, then cookies, proxy and
 * certificate pins.
 */
package app.net.http;

import android.content.Context;

import app.net.json.JsonMapper;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.Credentials;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Settings of one HttpClient. Each getCallFactory call builds an OkHttpClient from them, so a
 * change applies to the requests created afterwards.
 */
public class ClientConfig {

    public interface TagFactory {
        String createTag(HttpUrl url, Object tag);
    }

    /**
     * Settings placed straight on this builder through getClientBuilder or setTimeouts; build
     * works on a copy, so the interceptors it adds never pile up here.
     */
    private OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private final Map<String, String> headers = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, String[]> hostPins = new HashMap<>();
    private String hostname;
    private String[] pins = new String[0];
    private int retries;
    private RetryInterceptor.RetryPredicate retryPredicate;
    private HttpRequestConfig.Builder requestOptions = new HttpRequestConfig.Builder();
    private CookieJar cookieJar;
    private Converter converter = new JsonMapper();
    private Proxy proxy;
    private String proxyCredential;
    private Context context;
    private String appId, appKey, appSecret;
    private RuleInterceptor rules = new RuleInterceptor();
    /**
     * Default tag: the tag's string form, or the URL when no tag is given. The copy constructor
     * does not carry it over.
     */
    private TagFactory tagFactory = (url, tag) -> tag != null ? tag.toString() : url.toString();

    /**
     * A null source leaves every field at its default; HttpGlobal's config is made this way.
     */
    ClientConfig(ClientConfig from) {
        if (from == null)
            return;
        // build() then newBuilder() gives an independent builder with the same settings, so
        // timeouts set on the copy leave the source alone.
        clientBuilder = from.clientBuilder.build().newBuilder();
        headers.putAll(from.headers);
        params.putAll(from.params);
        hostPins.putAll(from.hostPins);
        hostname = from.hostname;
        pins = from.pins;
        retries = from.retries;
        retryPredicate = from.retryPredicate;
        requestOptions = from.requestOptions;
        cookieJar = from.cookieJar;
        converter = from.converter;
        proxy = from.proxy;
        proxyCredential = from.proxyCredential;
        context = from.context;
        appId = from.appId;
        appKey = from.appKey;
        appSecret = from.appSecret;
        rules = from.rules;
    }

    public ClientConfig setHeaders(Map<String, String> headers) {
        // A null map throws NullPointerException only after the old entries are cleared, leaving
        // no common headers.
        this.headers.clear();
        this.headers.putAll(headers);
        return this;
    }

    public ClientConfig setParams(Map<String, String> params) {
        this.params.clear();
        this.params.putAll(params);
        return this;
    }

    /**
     * Base address that relative request URLs are resolved against.
     */
    public ClientConfig setHostname(String hostname) {
        this.hostname = hostname;
        return this;
    }

    public String getHostname() {
        return hostname;
    }

    /**
     * Pins for the host of the base address.
     */
    public ClientConfig setPins(String[] pins) {
        // Null is stored as an empty array, which build treats as no pins for the base host.
        this.pins = pins == null ? new String[0] : pins;
        return this;
    }

    public ClientConfig setHostPins(String host, String[] pins) {
        hostPins.put(host, pins == null ? new String[0] : pins);
        return this;
    }

    /**
     * Connect, read and write timeouts in seconds.
     */
    public ClientConfig setTimeouts(long connect, long read, long write) {
        clientBuilder.connectTimeout(connect, TimeUnit.SECONDS)
                .readTimeout(read, TimeUnit.SECONDS)
                .writeTimeout(write, TimeUnit.SECONDS);
        return this;
    }

    public ClientConfig setRetry(int retries, RetryInterceptor.RetryPredicate predicate) {
        this.retries = retries;
        this.retryPredicate = predicate;
        return this;
    }

    public ClientConfig setRequestOptions(HttpRequestConfig.Builder requestOptions) {
        // Null keeps the current builder.
        if (requestOptions != null)
            this.requestOptions = requestOptions;
        return this;
    }

    public ClientConfig setLogLevel(HttpRequestConfig.LogLevel level) {
        // Takes effect at the next build, since build makes a new logging interceptor from this
        // builder each time.
        requestOptions.setLevel(level);
        return this;
    }

    public ClientConfig setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    public CookieJar getCookieJar() {
        return cookieJar;
    }

    public ClientConfig setConverter(Converter converter) {
        if (converter != null)
            this.converter = converter;
        return this;
    }

    public Converter getConverter() {
        return converter;
    }

    public ClientConfig setProxy(String host, int port, String username, String password) {
        // The proxy address is not looked up here. A null username means no proxy credentials; a
        // null password with a username is sent as empty.
        proxy = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved(host, port));
        proxyCredential = username == null ? null : Credentials.basic(username, password == null ? "" : password);
        return this;
    }

    public ClientConfig setAppInfo(Context context, String appId, String appKey, String appSecret) {
        this.context = context;
        this.appId = appId;
        this.appKey = appKey;
        this.appSecret = appSecret;
        return this;
    }

    public ClientConfig addRules(RuleInterceptor.Rule... rules) {
        for (RuleInterceptor.Rule rule : rules)
            this.rules.addRule(rule);
        return this;
    }

    public OkHttpClient.Builder getClientBuilder() {
        return clientBuilder;
    }

    public TagFactory getTagFactory() {
        return tagFactory;
    }

    /**
     * Resolves a URL against the base address and adds the common parameters to its query.
     */
    HttpUrl resolve(String url) {
        // An absent or unparsable base address falls back to parsing url as an absolute URL.
        HttpUrl base = hostname == null ? null : HttpUrl.parse(hostname);
        // Standard URL resolution: "user/info" against a base path "/v1/" gives "/v1/user/info",
        // but against "/v1" it gives "/user/info"; an absolute url ignores the base.
        HttpUrl parsed = base != null ? base.resolve(url) : HttpUrl.parse(url);
        if (parsed == null)
            throw new IllegalArgumentException("无效的URL: " + url);
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet())
            builder.setQueryParameter(e.getKey(), e.getValue());
        return builder.build();
    }

    OkHttpClient build() {
        OkHttpClient.Builder b = clientBuilder.build().newBuilder();
        if (!headers.isEmpty()) {
            // Snapshot of the headers, so a later setHeaders call does not change a client already
            // built.
            final Map<String, String> copy = new HashMap<>(headers);
            b.addInterceptor(chain -> {
                Request.Builder rb = chain.request().newBuilder();
                for (Map.Entry<String, String> e : copy.entrySet())
                    rb.header(e.getKey(), e.getValue());
                return chain.proceed(rb.build());
            });
        }
        // Runs after the header interceptor, so logged requests include the common headers.
        b.addInterceptor(requestOptions.build());
        if (retries > 0)
            b.addInterceptor(new RetryInterceptor(retries, retryPredicate));
        b.addInterceptor(rules);
        if (cookieJar != null)
            b.cookieJar(cookieJar);
        if (proxy != null) {
            b.proxy(proxy);
            // OkHttp calls this authenticator when the proxy answers 407; the request is then
            // repeated with the basic credentials.
            if (proxyCredential != null)
                b.proxyAuthenticator((route, response) -> response.request().newBuilder()
                        .header("Proxy-Authorization", proxyCredential).build());
        }
        CertificatePinner.Builder pinner = new CertificatePinner.Builder();
        HttpUrl base = hostname == null ? null : HttpUrl.parse(hostname);
        // Pins for the base host apply only when the base address parses and at least one pin is
        // set. Empty per-host arrays are skipped as well, and with no pins at all the pinner
        // checks nothing.
        if (base != null && pins.length > 0)
            pinner.add(base.host(), pins);
        for (Map.Entry<String, String[]> e : hostPins.entrySet())
            if (e.getValue().length > 0)
                pinner.add(e.getKey(), e.getValue());
        b.certificatePinner(pinner.build());
        return b.build();
    }
}
