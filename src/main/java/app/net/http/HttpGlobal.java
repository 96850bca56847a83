package app.net.http;

/**
 * Process-wide defaults; every new HttpClient starts from a copy of them.
 */
public class HttpGlobal {

    private static final ClientConfig config = new ClientConfig(null);

    public static ClientConfig getConfig() {
        return config;
    }
}
