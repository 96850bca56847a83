package app.net.http;

import okhttp3.Call;

/**
 * OkHttp client whose settings live in a ClientConfig, starting from the HttpGlobal defaults.
 */
public class HttpClient {

    private final ClientConfig config = new ClientConfig(HttpGlobal.getConfig());

    public ClientConfig getConfig() {
        return config;
    }

    public Call.Factory getCallFactory() {
        return config.build();
    }

    public SimpleRequest get(String url) {
        return new SimpleRequest(this, url, null);
    }

    public SimpleRequest post(String url, Object json) {
        return new SimpleRequest(this, url, null).bodyJson("POST", json);
    }
}
