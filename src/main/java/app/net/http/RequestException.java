/*
 * Carries an error kind, a numeric code and a message with an optional cause. getMessage returns
 * the message given to the constructor.
 */
package app.net.http;

public class RequestException extends Exception{
    private HttpCallback.ErrorType kind;
    private String message;
    private int code;

    public RequestException(HttpCallback.ErrorType kind, int code, String message, Exception cause){
        super(message, cause);
        this.kind = kind;
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public HttpCallback.ErrorType getKind() {
        return kind;
    }
}
