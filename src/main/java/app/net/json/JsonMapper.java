/*
 * Converts between JSON strings and objects with one Gson instance, turning Gson parse failures
 * into JsonException.
 */
package app.net.json;

import app.net.http.Converter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Gson-backed converter; the default of every ClientConfig.
 */
public class JsonMapper implements Converter {

    private final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String str, Class<T> ref) throws JsonException {
        try {
            return gson.fromJson(str, ref);
        } catch (JsonParseException e) {
            // Keeps Gson's message and cause, which BaseRequest reports as a LOCAL error.
            throw new JsonException(e.getMessage(), e);
        }
    }

    @Override
    public <T> String toJson(T obj) {
        return gson.toJson(obj);
    }
}
