/*
 * Routes the Class-based fromJson into the Type-based fromJsonType, so a subclass writes one
 * parsing method that serves both.
 */
package app.net.http;

import app.net.json.JsonException;

import java.lang.reflect.Type;

public abstract class AbstractConverter implements Converter
{
    @Override
    public <T> T fromJson(String str, Class<T> ref) throws JsonException {
        return fromJsonType(str, ref);
    }

    abstract <T> T fromJsonType(String str, Type ref) throws JsonException;
}
