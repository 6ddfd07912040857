/*
 * Converts between JSON text and Java objects through the deserializer and serializer registries.
 * fromJson trims the text and picks a parser by its outer brackets: a_2 for arrays, b for objects,
 * or the raw string for anything else, then hands the result to DeserializerRegistry. toJson first
 * converts the object through SerializerRegistry and then formats it by the resulting type.
 */
package app.json;

import app.lifecycle.SdkSettings;
import app.media.util.CodecQuery;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import app.json.convert.DeserializerRegistry;
import app.json.convert.SerializerRegistry;
import app.json.convert.Serializer;
import app.json.convert.Deserializer;

import org.json.alipay.a_2;
import org.json.alipay.b;

/**
 * JSON 与 Object 的相互转换
 */
abstract public class JsonConverter {

    /**
     * JSON 转换成 Object
     *
     * @param someObj 要转换的 JSON 字符串
     * @param type    转换后的数据类型
     * @return 转换后的实例
     */
    final public static Object fromJson(String someObj, Type type) {
        List<Deserializer> deserializers = DeserializerRegistry.deserializers;
        Object json = null;

        // Null or empty input returns null before trimming; a whitespace-only string trims to
        // empty and reaches the raw-string branch instead.
        if (someObj == null || someObj.length() == 0) {
            return null;
        } else {
            someObj = someObj.trim();

            // Both ends must match, so text such as "[1" is passed on as a plain string.
            if (someObj.startsWith("[") && someObj.endsWith("]")) {
                json = new a_2(someObj);
            } else if (someObj.startsWith("{") && someObj.endsWith("}")) {
                json = new b(someObj);
            } else {
                return DeserializerRegistry.deserialize(someObj, type);
            }
        }

        return DeserializerRegistry.deserialize(json, type);
    }


    final public static String toJson(Object someObj) {
        String json = null;
        List<Serializer> serializers = SerializerRegistry.serializers;

        if (someObj == null) {
            json = null;
        } else {
            // The converted object, not the argument, decides which branch below is taken.
            someObj = SerializerRegistry.serialize(someObj);
            if (SdkSettings.isSimpleType(someObj.getClass())) {
                json = b.d(someObj.toString());
            } else if (Collection.class.isAssignableFrom(someObj.getClass())) {
                json = new a_2((List) someObj).toString();
            } else {
                if (Map.class.isAssignableFrom(someObj.getClass())) {
                    json = new b((Map<String, Object>) someObj).toString();
                } else {
                    // Any result that is not a simple type, Collection or Map throws, with its
                    // class in the message.
                    throw new IllegalArgumentException(CodecQuery.newBuilder("Unsupported Class : ")
                            .append(someObj.getClass()).toString());
                }
            }
        }

        return json;
    }
}
