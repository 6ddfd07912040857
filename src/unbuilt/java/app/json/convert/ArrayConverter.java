/*
 * Converts Java arrays, primitive ones included. Deserialization accepts only input of exact class
 * a_2 and rejects generic array types. It sizes a new array of the target's component type from
 * a() and fills each slot through DeserializerRegistry. Serialization walks the array and adds
 * each element, passed through SerializerRegistry, to an ArrayList.
 */
package app.json.convert;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.alipay.a_2;

public class ArrayConverter implements Deserializer, Serializer {

    @Override
    public boolean supports(Class<?> clazz) {
        return clazz.isArray();
    }

    @Override
    public Object deserialize(Object value, Type type) {
        if (!value.getClass().equals(a_2.class)) {
            // Returning null lets DeserializerRegistry move on to the next converter in its list.
            return null;
        }
        a_2 array = (a_2) value;
        if (type instanceof GenericArrayType)
            throw new IllegalArgumentException("Does not support generic array!");

        Class<?> cls = ((Class<?>) type).getComponentType();
        int length = array.a();
        Object result = Array.newInstance(cls, length);
        for (int i = 0; i < length; i++) {
            Array.set(result, i, DeserializerRegistry.deserialize(array.a(i), cls));
        }
        return result;
    }

    @Override
    public Object serialize(Object obj) {
        ArrayList<Object> list = new ArrayList<Object>();
        // Items are converted one by one, primitive ones boxed. Null items stay null in the list.
        for (int i = 0; i < Array.getLength(obj); i++) {
            list.add(SerializerRegistry.serialize(Array.get(obj, i)));
        }
        return list;
    }
}
