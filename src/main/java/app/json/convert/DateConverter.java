/*
 * Converts between Date objects and millisecond counts: serialize returns getTime(), and
 * deserialize casts its input to Long and builds a Date from it, so the input must be a Long.
 */
package app.json.convert;

import java.lang.reflect.Type;
import java.util.Date;

public class DateConverter implements Deserializer, Serializer {

    @Override
    public boolean supports(Class<?> clazz) {
        return Date.class.isAssignableFrom(clazz);
    }

    @Override
    public Object deserialize(Object value, Type type) {
        return new Date((Long) value);
    }

    @Override
    public Object serialize(Object obj) {
        Date date = (Date) obj;
        return date.getTime();
    }
}
