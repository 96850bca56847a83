/*
 * Mutable string holder attached to OkHttp requests as a typed tag. toString returns the held
 * value, which may be null.
 */
package app.net.http;

public class TextValue {

    private String value;

    public TextValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
