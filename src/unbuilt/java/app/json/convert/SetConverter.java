/*
 * Deserializes input of exact class a_2 into a HashSet, converting each element through
 * DeserializerRegistry to the set's declared element type. A raw Set gives Object as the element
 * type, so each element is deserialized against Object. Elements that convert to equal values
 * collapse into a single entry.
 */
package app.json.convert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

import org.json.alipay.a_2;

public class SetConverter implements Deserializer {

    @Override
    public boolean supports(Class<?> clazz) {
        return Set.class.isAssignableFrom(clazz);
    }

    @Override
    public Object deserialize(Object value, Type type) {
        if (!value.getClass().equals(a_2.class)) {
            return null;
        }
        a_2 array = (a_2) value;
        Set<Object> result = new HashSet<Object>();
        Type inst;
        if (type instanceof ParameterizedType)
            inst = ((ParameterizedType) type).getActualTypeArguments()[0];
        else {
            inst = Object.class;

        }

        for (int i = 0; i < array.a(); i++) {
            result.add(DeserializerRegistry.deserialize(array.a(i), inst));
        }
        return result;
    }

}
