/*
 * Serializes a value by asking each registered serializer in order and returning the first
 * non-null result; null input returns null. SetConverter is absent because it only deserializes.
 * ObjectConverter, listed last, claims every remaining class, so the final throw is reached only
 * if every converter that claims the class returns null.
 */
package app.json.convert;

import java.util.ArrayList;
import java.util.List;

public class SerializerRegistry {

    public static List<Serializer> serializers = new ArrayList<Serializer>();

    static {

        serializers.add(new IdentityConverter());
        serializers.add(new EnumConverter());
        serializers.add(new DateConverter());
        serializers.add(new CollectionConverter());
        serializers.add(new ListConverter());

        serializers.add(new ArrayConverter());
        serializers.add(new ObjectConverter());
    }

    public static Object serialize(Object obj) {
        if (obj == null) {
            return null;
        }
        for (Serializer s : serializers) {
            if (s.supports(obj.getClass())) {
                Object ret = s.serialize(obj);
                if (ret != null) {
                    return ret;
                }
            }
        }

        throw new IllegalArgumentException("Unsupported Class : " + obj.getClass());
    }
}
