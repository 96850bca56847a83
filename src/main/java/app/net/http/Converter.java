package app.net.http;

import app.net.json.JsonException;

/**
 * 数据类型转换器
 *
 */
public interface Converter {

    /**
     * 转换为对象
     * @param str 字符串
     * @param ref 引用的类型
     * @param <T> 转换后的类型
     * @return T 返回的目标对象
     */
    <T> T fromJson(String str, Class<T> ref) throws JsonException;

    /**
     * 转换为json
     * @param obj 对象
     * @param <T> 对象的类型
     * @return String 转换后的字符串
     */
    <T> String toJson(T obj);
}
