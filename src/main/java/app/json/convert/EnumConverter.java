/*
 * Converts enums to their constant names and back: deserialize treats the target type as the enum
 * class and looks the constant up by the value's toString(), so an unknown name throws
 * IllegalArgumentException.
 */
package app.json.convert;

import java.lang.reflect.Type;

public class EnumConverter implements Deserializer, Serializer {

    @Override
    public boolean supports(Class<?> clazz) {
        return Enum.class.isAssignableFrom(clazz);
    }

    @Override
    public Object deserialize(Object value, Type type) {
        return Enum.valueOf((Class) type, value.toString());
    }

    @Override
    public Object serialize(Object obj) {
        Enum e = (Enum) obj;
        return e.name();
    }
}
