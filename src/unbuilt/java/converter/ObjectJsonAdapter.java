package converter;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.OooOo00_2;
import com.squareup.moshi.o0OoOo0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Set;

import json.JsonWriter;

/**
 * 用于更加灵活的转换
 */
public final class ObjectJsonAdapter extends OooOo00_2<Object> {
    /**
     * Applies only to plain Object with no qualifiers; every other lookup gets null.
     */
    public static final OooOo00_2.OooO00o_2 FACTORY = new OooOo00_2.OooO00o_2() {
        @Override public OooOo00_2<?> OooO00o(Type type, Set<? extends Annotation> annotations, o0OoOo0_2 moshi) {
            if (type != Object.class) return null;
            if (!annotations.isEmpty()) return null;
            OooOo00_2<Object> delegate = moshi.OooO0o0(this, Object.class, annotations);
            return new ObjectJsonAdapter(delegate);
        }
    };

    public final OooOo00_2<Object> delegate;

    public ObjectJsonAdapter(OooOo00_2<Object> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public Object OooO00o(JsonReader reader) {
        // Only numbers get special handling; every other token goes to the delegate.
        JsonReader.Token token = reader.OooOO0o();
        if (token != JsonReader.Token.NUMBER) {
            return delegate.OooO00o(reader);
        }

        // Picks the narrowest type: "1.5" gives Double, "42" Integer, "3000000000" Long, "1e30"
        // Double. "2.0" stays Double because its scale is 1.
        BigDecimal value = new BigDecimal(reader.OooOO0O());
        if (value.scale() > 0) {
            return value.doubleValue();
        }

        try {
            return value.intValueExact();
        } catch (ArithmeticException ignored) {
        }

        try {
            return value.longValueExact();
        } catch (ArithmeticException ignored) {
        }

        return value.doubleValue();
    }

    /**
     * Writing is not customized and passes straight through.
     */
    @Override
    public void OooO0o(JsonWriter writer, @Nullable Object value) {
        delegate.OooO0o(writer, value);
    }
}
