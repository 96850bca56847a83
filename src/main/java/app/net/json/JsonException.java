package app.net.json;

/**
 * Raised when a string cannot be turned into the requested type.
 */
public class JsonException extends Exception {

    public JsonException(String message, Throwable cause) {
        super(message, cause);
    }
}
