package app.net.http;

import e.i.a.a.d0;
import e.i.a.a.f0;
import e.i.a.a.w;

import java.io.IOException;

public class RetryInterceptor implements w {

    public interface RetryPredicate{
        boolean isRetryable(d0 request, f0 response, int retryCount);
    }

    /**
     * Retries while response.l() is false, whatever the count.
     */
    public final static RetryPredicate DEFAULT_RETRY = new RetryPredicate() {
        @Override
        public boolean isRetryable(d0 request, f0 response, int retryCount) {
            return !response.l();
        }
    };

    private RetryPredicate predicate;
    private int maxRetries = 3;

    public RetryInterceptor(int maxRetries, RetryPredicate predicate){
        this.maxRetries = maxRetries;
        this.predicate = predicate;
    }

    /**
     * A null predicate falls back to DEFAULT_RETRY.
     */
    private boolean shouldRetry(d0 request, f0 response, int num){
        if(predicate != null) return predicate.isRetryable(request, response, num);

        return DEFAULT_RETRY.isRetryable(request, response, num);
    }

    @Override
    public f0 a(w.a chain) throws IOException {
        d0 request = chain.request();
        // An IOException from any attempt propagates and stops further retries.
        f0 response = chain.e(request);
        int retry = 0;
        // The predicate is checked before the count, so it runs once more after the limit is
        // reached. maxRetries 3 allows up to 4 attempts, and zero or less means no retries.
        while(shouldRetry(request, response, retry) && retry < maxRetries){
            ++retry;
            response = chain.e(request);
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
