/*
 * Collects HTTP client settings and copies them into an HttpClient's ClientConfig through applyTo.
 * The settings are headers, params, timeouts, pins, converter, cookie jar, proxy, rules,
 * interceptors, cache and app credentials. create, createFor and createWith all go through
 * buildInto. applyDefaults writes the same settings into the global config from HttpGlobal.
 * ApplyFlags let a caller copy only some settings. Which pin list is applied depends on PinMode.
 */
package app.net.http;

import android.content.Context;

import app.net.http.RetryInterceptor.RetryPredicate;
import app.net.http.RuleInterceptor.Rule;
import okhttp3.Cache;
import okhttp3.Interceptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 *
 * 请求构建器
 *
 */
public class RequestBuilder{

    /**
     * Fields are read directly by applyTo and passed to ClientConfig.setProxy. The port stays 0
     * unless set.
     */
    public static class ProxyInfo{
        private String host;
        private String username;
        private String password;
        private int port;

        public ProxyInfo setHost(String host) {
            this.host = host;
            return this;
        }

        public ProxyInfo setPassword(String password) {
            this.password = password;
            return this;
        }

        public ProxyInfo setPort(int port) {
            this.port = port;
            return this;
        }

        public ProxyInfo setUsername(String username) {
            this.username = username;
            return this;
        }
    }

    /**
     * getPins maps ENABLE to the main pins, ERROR to the backup pins and DISABLE to an empty list.
     */
    public enum PinMode{
        DISABLE, ENABLE, ERROR
    }

    private CertificatePins pins = new CertificatePins();
    private PinMode mode = PinMode.ENABLE;
    Map<String,String> headers = new HashMap<>();
    Map<String,String> params = new HashMap<>();
    private String hostname;
    /**
     * These defaults go to ClientConfig.setTimeouts unchanged. setTimeouts replaces any
     * non-positive value with 5.
     */
    private int connectTimeout = 10;
    private int readTimeout = 30;
    private int writeTimeout = 30;
    /**
     * This is applied as OkHttp's callTimeout in seconds. The value 0 means no overall call limit.
     */
    private int callTimeout = 0;
    /**
     * This is passed as the first argument of ClientConfig.setRetry together with retryPredicate.
     * It is clamped to zero or above.
     */
    private int cacheAge = 0;
    private Converter converter;
    /**
     * This starts non-null, and setRequestOptions ignores null, so applyTo never passes null here.
     */
    private HttpRequestConfig.Builder requestOptions = new HttpRequestConfig.Builder();
    private CookieJar cookieJar;
    private ProxyInfo proxy;
    private RetryPredicate retryPredicate;
    private Context context;
    private String appId;
    private String appKey;
    private String appSecret;
    private List<Rule> rules;
    private List<Interceptor> interceptors;
    private List<Interceptor> networkInterceptors;
    private Cache cache;

    public RequestBuilder setProxy(ProxyInfo proxy) {
        this.proxy = proxy;
        return this;
    }

    public RequestBuilder setCacheAge(int cacheAge) {
        this.cacheAge = cacheAge < 0 ? 0 : cacheAge;
        return this;
    }

    public RequestBuilder setHostname(String hostname) {
        this.hostname = hostname;
        return this;
    }

    public RequestBuilder setCallTimeout(int callTimeout) {
        this.callTimeout = callTimeout < 0 ? 0 : callTimeout;
        return this;
    }

    public RequestBuilder setRequestOptions(HttpRequestConfig.Builder requestOptions) {
        if(requestOptions != null)
            this.requestOptions = requestOptions;
        return this;
    }

    public RequestBuilder setRetryPredicate(RetryPredicate retryPredicate) {
        this.retryPredicate = retryPredicate;
        return this;
    }

    public RequestBuilder setCookieJar(CookieJar cookieJar) {
        this.cookieJar = cookieJar;
        return this;
    }

    /**
     * Uses the default flags and no host, so the pins go to setPins on the global config rather
     * than to one host.
     */
    public void applyDefaults(){
        applyTo(HttpGlobal.getConfig(), null, null);
    }
    /**
     * Each flag gates one block of applyTo, and DEFAULT (all true) is used when null flags are
     * passed. applyPins gates the pins and applyCacheAge gates setRetry.
     */
    public static class ApplyFlags{

        /**
         * This is the shared all-true instance used when a caller passes null flags. Code in this
         * class never changes it.
         */
        private static ApplyFlags DEFAULT = new ApplyFlags();
        public boolean applyHeaders = true;
        public boolean applyParams = true;
        public boolean applyHost = true;
        public boolean applyTimeouts = true;
        public boolean applyCacheAge = true;
        public boolean applyCallTimeout = true;
        public boolean applyConverter = true;
        public boolean applyOptions = true;
        public boolean applyCookieJar = true;
        public boolean applyProxy = true;
        public boolean applyPins = true;
        public boolean applyRules = true;
        public boolean applyCache = true;
        public boolean applyInterceptors = true;
        public boolean applyNetworkInterceptors = true;

        public boolean applyAppInfo = true;
    }

    public RequestBuilder setConverter(Converter converter){
        this.converter = converter;
        return this;
    }

    /**
     * With clean set, the map is emptied first. Null keys are skipped, and values are stored
     * through toString. A null value is skipped rather than removing the key, so {"a": 1, "b":
     * null} adds only a="1" and keeps any earlier "b". The incoming map itself must be non-null.
     */
    private RequestBuilder putAllHeaders(Map<String, ?> headers, boolean clean) {
        if (clean) this.headers.clear();
        for(Map.Entry<String, ?> entry : headers.entrySet()){
            String key = entry.getKey(), value = null;
            if(key == null) continue;
            Object obj = entry.getValue();
            if(obj != null){
                value = obj.toString();
            }
            if(value != null)
                this.headers.put(key, value);
        }
        return this;
    }

    public RequestBuilder setMode(PinMode mode) {
        if(mode != null)
            this.mode = mode;
        return this;
    }

    /**
     * Merges into the current headers. A repeated key takes the new value.
     */
    public RequestBuilder addHeaders(Map<String, ?> headers){
        return putAllHeaders(headers, false);
    }

    public RequestBuilder addParams(Map<String, ?> params){
        return putAllParams(params, false);
    }
    /**
     * Follows the same rules as putAllHeaders: it clears when clean is set, skips null keys and
     * null values, and stores values through toString.
     */
    private RequestBuilder putAllParams(Map<String, ?> params, boolean clean) {
        if (clean)
            this.params.clear();
        for(Map.Entry<String, ?> entry : params.entrySet()){
            String key, value;
            Object obj = entry.getValue();
            key = entry.getKey();
            value = null;
            if(key == null) continue;
            if(obj != null){
                value = obj.toString();
            }
            if(value != null) this.params.put(key, value);
        }
        return this;
    }

    /**
     * Replaces all headers with the given map.
     */
    public RequestBuilder setHeaders(Map<String, ?> headers) {
        return putAllHeaders(headers, true);
    }

    public RequestBuilder setParams(Map<String, ?> params) {
        return putAllParams(params, true);
    }

    /**
     * Each non-positive value becomes 5. For example, (0, 20, -1) stores connect 5, read 20 and
     * write 5.
     */
    public RequestBuilder setTimeouts(int connectionTimeout, int readTimeout, int writeTimeout){
        if(writeTimeout <= 0)writeTimeout = 5;
        if(readTimeout <= 0)readTimeout = 5;
        if(connectionTimeout <= 0)connectionTimeout = 5;
        this.connectTimeout = connectionTimeout;
        this.readTimeout = readTimeout;
        this.writeTimeout = writeTimeout;

        return this;
    }

    public RequestBuilder setCache(Cache cache) {
        this.cache = cache;
        return this;
    }

    public RequestBuilder addPinBytes(List<byte[]> pins){
        this.pins.addPinBytes(pins);
        return this;
    }

    /**
     * Keeps the application context rather than ctx itself, so ctx must be non-null. applyTo sends
     * this data only when appId is non-null.
     */
    public RequestBuilder withAppInfo(Context ctx, String appId, String appKey, String appSecret){
        this.appId = appId;
        this.context = ctx.getApplicationContext();
        this.appKey = appKey;
        this.appSecret = appSecret;
        return this;
    }

    /**
     * Creates the list on first use and skips null rules. Rules accumulate across calls.
     */
    public RequestBuilder addRules(Rule... rules){
        if(rules == null || rules.length == 0) return this;
        if(this.rules == null)
            this.rules = new ArrayList<>();
        for(Rule rule : rules){
            if(rule != null)
                this.rules.add(rule);
        }
        return this;
    }

    /**
     * Entries are stored as given, and applyTo skips null ones when adding to the OkHttp builder.
     */
    public RequestBuilder addNetworkInterceptors(Interceptor... interceptors){
        if(interceptors == null || interceptors.length == 0)
            return this;

        if(null == this.networkInterceptors)
            this.networkInterceptors = new ArrayList<>();

        this.networkInterceptors.addAll(Arrays.asList(interceptors));
        return this;
    }
    public RequestBuilder addInterceptors(Interceptor... interceptors){
        if(interceptors == null || interceptors.length == 0)
            return this;

        if(null == this.interceptors)
            this.interceptors = new ArrayList<>();

        this.interceptors.addAll(Arrays.asList(interceptors));
        return this;
    }

    /**
     * Builds a fresh client with default flags. Pins are applied to all hosts.
     */
    public HttpClient create(){

        return buildInto(null, null, null);
    }

    public HttpClient createWith(HttpClient client, String host){
        return buildInto(client, host, null);
    }

    /**
     * Fills the given client, or a new one when client is null, and returns that same instance. A
     * non-null host makes the pins apply only to that host.
     */
    public HttpClient buildInto(HttpClient client, String host, ApplyFlags flags){
        if(client == null){
            client = new HttpClient();
        }
        applyTo(client.getConfig(), host, flags);
        return client;
    }

    public HttpClient createFor(String host){
        return buildInto(null, host, null);
    }

    /**
     * Null flags mean every block runs. Blocks for optional settings such as the cookie jar,
     * converter, proxy, app info, rules and cache are skipped when unset, so the target config
     * keeps whatever it had for them. Headers, timeouts, retry and request options are always
     * written when their flag is on.
     */
    private void applyTo(ClientConfig helper, String host, ApplyFlags flags){
        if(flags == null)
            flags = ApplyFlags.DEFAULT;
        if(flags.applyHeaders)
            helper.setHeaders(headers);
        if(flags.applyHost && hostname != null)
            helper.setHostname(hostname);
        if(flags.applyPins){
            if(host == null){
                helper.setPins(getPinsArray());
            }else{
                helper.setHostPins(host, getPinsArray());
            }
        }
        if(flags.applyTimeouts)
            helper.setTimeouts(connectTimeout, readTimeout, writeTimeout);
        // The retry settings are gated by applyCacheAge, not by a separate flag.
        if(flags.applyCacheAge)
            helper.setRetry(cacheAge, retryPredicate);
        if(flags.applyOptions)
            helper.setRequestOptions(requestOptions);
        if(flags.applyCookieJar && cookieJar != null){
            helper.setCookieJar(cookieJar);
        }
        if(flags.applyConverter && converter != null)
            helper.setConverter(converter);
        if(flags.applyProxy && proxy != null){
            helper.setProxy(proxy.host, proxy.port, proxy.username, proxy.password);
        }
        if(flags.applyParams && params != null){
            helper.setParams(params);
        }
        if(flags.applyAppInfo && context != null && appId != null){
            helper.setAppInfo(context, appId, appKey, appSecret);
        }
        if(flags.applyRules && rules != null && rules.size() > 0){
            helper.addRules(rules.toArray(new Rule[rules.size()]));
        }
        if(flags.applyCache && cache != null){
            helper.getClientBuilder().cache(cache);
        }
        // setCallTimeout clamps to zero or above, so this runs whenever its flag is on, and it
        // sends 0 when no timeout was set.
        if(flags.applyCallTimeout && callTimeout >= 0)
            helper.getClientBuilder().callTimeout(callTimeout, TimeUnit.SECONDS);
        if(flags.applyInterceptors && interceptors != null && interceptors.size() > 0){
            for(Interceptor interceptor : interceptors){
                if(interceptor != null)
                    helper.getClientBuilder().addInterceptor(interceptor);
            }
        }
        if(flags.applyNetworkInterceptors && networkInterceptors != null && networkInterceptors.size() > 0){
            for(Interceptor interceptor : networkInterceptors){
                if(interceptor != null)
                    helper.getClientBuilder().addNetworkInterceptor(interceptor);
            }
        }
    }

    /**
     * Returns a read-only view of the live map, so it shows later changes.
     */
    public Map<String, String> getHeaders() {
        return Collections.unmodifiableMap(headers);
    }

    public Map<String, String> getParams() {
        return Collections.unmodifiableMap(params);
    }

    /**
     * Returns a snapshot array of the list chosen by the current PinMode.
     */
    public String[] getPinsArray(){
        List<String> hashes = getPins();
        String pins[] =  hashes.toArray(new String[hashes.size()]);
        return pins;
    }
    public PinMode getMode() {
        return mode;
    }
    public List<String> getPins() {
        if(mode == PinMode.ENABLE)
            return pins.getPins();
        else if(mode == PinMode.ERROR)
            return pins.getBackupPins();
        return Collections.emptyList();
    }
    /**
     * Returns the mutable pin set itself. Changes made through it show up in the next applyTo.
     */
    public CertificatePins getPinSet(){
        return pins;
    }
}
