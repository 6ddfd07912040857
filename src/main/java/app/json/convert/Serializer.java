package app.json.convert;

/**
 * 类序列化接口
 *
 */
public interface Serializer {

    /**
     * 将嵌套对象集合json化
     *
     * @param obj 对象
     * @return json串
     */
    public Object serialize(Object obj);

    /**
     * 是否支持
     *
     * @param clazz 类
     * @return true:支持, False:不支持
     */
    public boolean supports(Class<?> clazz);
}
