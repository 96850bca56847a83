/*
 * Retries a request inside the OkHttp chain while a predicate rejects the response, up to
 * maxRetries extra attempts. The caller receives the final response, which may still be
 * unsuccessful. With no predicate set, DEFAULT_RETRY decides.
 */
package app.net.http;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class RetryInterceptor implements Interceptor {

    public interface RetryPredicate{
        boolean isRetryable(Request request, Response response, int retryCount);
    }

    /**
     * Retries while response.isSuccessful() is false, whatever the count.
     */
    public final static RetryPredicate DEFAULT_RETRY = new RetryPredicate() {
        @Override
        public boolean isRetryable(Request request, Response response, int retryCount) {
            return !response.isSuccessful();
        }
    };

    private RetryPredicate predicate;
    private int maxRetries = 3;

    public RetryInterceptor(int maxRetries, RetryPredicate predicate){
        this.maxRetries = maxRetries;
        this.predicate = predicate;
    }

    /**
     * retryCount counts the retries already made, starting at 0 for the first response.
     */
    private boolean shouldRetry(Request request, Response response, int num){
        if(predicate != null) return predicate.isRetryable(request, response, num);

        return DEFAULT_RETRY.isRetryable(request, response, num);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // An IOException from any attempt propagates and stops further retries. A rejected
        // response is closed before the next attempt.
        Response response = chain.proceed(request);
        int retry = 0;
        // The predicate is checked before the limit, so it is still called once after the last
        // allowed retry. With maxRetries 3 and a server that always fails, there are four calls in
        // total and the fourth response is returned. A maxRetries of zero or less means no
        // retries.
        while(shouldRetry(request, response, retry) && retry < maxRetries){
            ++retry;
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }

    public RetryInterceptor setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
        return this;
    }

    public RetryInterceptor setPredicate(RetryPredicate predicate) {
        this.predicate = predicate;
        return this;
    }
}
