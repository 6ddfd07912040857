/*
 * Holds the ordered list of deserializers and returns the first non-null result from a converter
 * that claims the class getRawClass derives from the target type. Order matters: IdentityConverter
 * is tried first, and ObjectConverter, which claims every class, is tried last.
 */
package app.json.convert;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.lifecycle.SdkSettings;

public class DeserializerRegistry {

    public static List<Deserializer> deserializers = new ArrayList<Deserializer>();
    static {
        deserializers.add(new IdentityConverter());
        deserializers.add(new EnumConverter());
        deserializers.add(new DateConverter());
        deserializers.add(new CollectionConverter());
        deserializers.add(new SetConverter());
        deserializers.add(new ListConverter());

        deserializers.add(new ArrayConverter());
        deserializers.add(new ObjectConverter());
    }

    public static final <T> T deserialize(Object jo, Type type) {
        for (Deserializer s : deserializers) {
            if (s.supports(SdkSettings.getRawClass(type))) {
                Object result =  s.deserialize(jo, type);
                // A null result means this converter declined the input, so the search goes on; if
                // all decline, null is returned.
                if(result == null) {
                    continue;
                } else {
                    return (T) result;
                }
            }
        }
        return null;
    }
}
