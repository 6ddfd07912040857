package app.json.convert;

import java.lang.reflect.Type;

/**
 * 类反序列化接口
 *
 */
public interface Deserializer {

    /**
     * 反序列化
     *
     * @param value JSON值
     * @param type 嵌套类型
     * @return 对象
     */
    public Object deserialize(Object value, Type type);

    /**
     * 是否支持
     *
     * @param clazz 类
     * @return true:支持, false:不支持
     */
    public boolean supports(Class<?> clazz);

}
