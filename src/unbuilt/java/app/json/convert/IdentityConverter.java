/*
 * Passes values through unchanged in both directions for classes SdkSettings.isSimpleType accepts;
 * both registries check it before any other converter.
 */
package app.json.convert;

import java.lang.reflect.Type;

import app.lifecycle.SdkSettings;

public class IdentityConverter implements Deserializer, Serializer {

    @Override
    public boolean supports(Class<?> clazz) {
        return SdkSettings.isSimpleType(clazz);
    }

    @Override
    public Object deserialize(Object value, Type type) {
      return value;
    }

    @Override
    public Object serialize(Object obj) {
      return obj;
    }

}
