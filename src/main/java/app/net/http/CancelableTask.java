/*
 * Wraps a request that is run by execute and stopped by cancel. cancel forwards to the
 * HttpCallback held from the constructor and does nothing when none was given. createError builds
 * a task that fails at once and cannot be cancelled.
 */
package app.net.http;

public abstract class CancelableTask<T> {

    private HttpCallback call;

    public CancelableTask(){

    }
    public CancelableTask(HttpCallback call){
        this.call = call;
    }
    /**
     * Calling execute on the returned task immediately reports a LOCAL failure with the given code
     * and message and a null call. Nothing is sent.
     */
    public static <T> CancelableTask<T> createError(int code, String msg){
        return new CancelableTask<T>() {
            @Override
            public void execute(HttpCallback.RequestCallback<T> callback) {
                callback.onFailed(null, HttpCallback.ErrorType.LOCAL, code, msg, null);
            }
        };
    }

    public abstract void execute(HttpCallback.RequestCallback<T> callback);

    public void cancel(){
        if(call != null)
            call.cancel();
    }
}
