/*
 * Logs each request and its response through a listener when the level is BODY, and passes them on
 * unchanged at NONE. The mutable Builder holds the flags and the listener; build copies them into
 * an immutable interceptor, so changing the builder only affects interceptors built later.
 */
package app.net.http;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Request logging of a client: at BODY level each request and response is written to the
 * listener, with headers, request body and response body as the builder's flags say.
 */
public class HttpRequestConfig implements Interceptor {

    public enum LogLevel {
        NONE, BODY
    }

    public interface LogListener {
        void log(String message);
    }

    public static class Builder {
        private LogLevel level = LogLevel.NONE;
        private boolean logHeaders = true, logParams = true, logResponse = true;
        /**
         * Defaults: nothing is logged, but every part is enabled once the level becomes BODY, and
         * lines go to the Android debug log.
         */
        private LogListener logger = message -> Log.d("HttpClient", message);

        public Builder setLevel(LogLevel level) {
            // Null counts as NONE.
            this.level = level == null ? LogLevel.NONE : level;
            return this;
        }

        public Builder setLogHeaders(boolean logHeaders) {
            this.logHeaders = logHeaders;
            return this;
        }

        public Builder setLogParams(boolean logParams) {
            this.logParams = logParams;
            return this;
        }

        public Builder setLogger(LogListener logger) {
            // Null keeps the current listener.
            if (logger != null)
                this.logger = logger;
            return this;
        }

        public Builder setLogResponse(boolean logResponse) {
            this.logResponse = logResponse;
            return this;
        }

        public HttpRequestConfig build() {
            return new HttpRequestConfig(this);
        }
    }

    private final LogLevel level;
    private final boolean logHeaders, logParams, logResponse;
    private final LogListener logger;

    private HttpRequestConfig(Builder b) {
        level = b.level;
        logHeaders = b.logHeaders;
        logParams = b.logParams;
        logResponse = b.logResponse;
        logger = b.logger;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == LogLevel.NONE)
            return chain.proceed(request);
        logger.log("--> " + request.method() + " " + request.url());
        if (logHeaders)
            logger.log(request.headers().toString());
        if (logParams && request.body() != null) {
            Buffer buffer = new Buffer();
            // Copies the body into a separate buffer and logs it as UTF-8 text, whatever its
            // content type.
            request.body().writeTo(buffer);
            logger.log(buffer.readUtf8());
        }
        Response response = chain.proceed(request);
        logger.log("<-- " + response.code() + " " + response.message() + " " + request.url());
        if (logHeaders)
            logger.log(response.headers().toString());
        // peekBody reads at most 1 MiB into a copy and leaves the body for the caller; a longer
        // body is logged only up to that size.
        if (logResponse)
            logger.log(response.peekBody(1024 * 1024).string());
        return response;
    }
}
