/*
 * Reflection-based fallback converter for any class. Both directions walk the class and then each
 * superclass, stopping at Object, and skip static fields. Serialization reads every remaining
 * field except the outer-instance reference into a TreeMap keyed by field name, converting
 * non-null values through SerializerRegistry and leaving null fields out. Deserialization creates
 * the target with Class.newInstance, so it needs a no-argument constructor, then sets each field
 * whose name is a key of the input through DeserializerRegistry.
 */
package app.json.convert;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.TreeMap;

import org.json.alipay.b;

public class ObjectConverter implements Deserializer, Serializer {

    @Override
    public Object serialize(Object obj) {
        try {
            TreeMap<String, Object> map = new TreeMap<String, Object>();
            Class<?> clazz = obj.getClass();
            do { //往父类搜索，直到搜索到Object
                Field[] fields = clazz.getDeclaredFields();
                if (clazz.equals(Object.class)) {
                    break;
                }
                if (fields != null && fields.length > 0) {
                    for (Field f : fields) {
                        String key = null;
                        Object value = null;
                        // this$0 is the hidden reference to the outer instance in inner classes.
                        // Skipping it keeps the enclosing object out of the output, as skipping
                        // static fields keeps the class's constants out.
                        if (f != null && !"this$0".equals(f.getName()) && !Modifier.isStatic(f.getModifiers())) {
                            key = f.getName();
                            boolean isAccessible = f.isAccessible();
                            // Forcing access lets private and protected fields be read.
                            f.setAccessible(true);
                            Object tmp = f.get(obj);
                            if (tmp != null) {
                                f.setAccessible(isAccessible);
                                value = SerializerRegistry.serialize(tmp);
                            }
                        }
                        if (value != null) {
                            // Superclasses are visited after the subclass, so a superclass field
                            // that shares a name with a subclass field replaces the subclass
                            // field's entry.
                            map.put(key, value);
                        }
                    }

                }
                clazz = clazz.getSuperclass();
            } while (true);

            return map;
        } catch (Throwable e) {
            // sneakyThrow always throws, so this throw never runs; it only tells the compiler that
            // the method ends here.
            throw sneakyThrow(e);
        }
    }

    @Override
    public boolean supports(Class<?> clazz) {
        // Claims every class, so it must stay last in both registries or it would hide the
        // converters listed after it.
        return true;
    }

    @Override
    public Object deserialize(Object value, Type type) {
        try {
            if (!value.getClass().equals(b.class)) {
                // A null return lets DeserializerRegistry try the next converter; because this one
                // is listed last, the caller then receives null.
                return null;
            }
            b jobj = (b) value;
            // The cast needs a plain Class; a parameterized type throws ClassCastException, which
            // sneakyThrow passes on.
            Class<?> clazz = (Class<?>) type;
            Object result = null;
            Field[] field;
            result = clazz.newInstance();

            do {
                field = clazz.getDeclaredFields();
                if (clazz.equals(Object.class))
                    break;
                if (field != null && field.length > 0) {
                    for (Field f : field) {
                        String key = f.getName();
                        // The generic type keeps its type arguments, so a Set<String> field lets
                        // SetConverter deserialize each element as String.
                        Type fieldType = f.getGenericType();
                        // Only keys present in the JSON are set, and never static fields. Other
                        // fields keep the values the constructor gave them.
                        if (jobj.b(key) && !Modifier.isStatic(f.getModifiers())) {
                            f.setAccessible(true);
                            f.set(result, DeserializerRegistry.deserialize(jobj.a(key), fieldType));
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            } while (true);

            return result;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows checked reflection exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
