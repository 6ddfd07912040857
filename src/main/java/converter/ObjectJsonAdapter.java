/*
 * Moshi adapter for the plain Object type that changes how JSON numbers are read. Everything else,
 * and all writing, goes to the next Object adapter in the chain. Its factory only claims
 * unqualified Object requests.
 */
package converter;

import androidx.annotation.Nullable;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.Set;

import com.squareup.moshi.JsonWriter;

/**
 * 用于更加灵活的转换
 */
public final class ObjectJsonAdapter extends JsonAdapter<Object> {
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            // Returning null tells Moshi to try the next factory for this type.
            if (type != Object.class) return null;
            if (!annotations.isEmpty()) return null;
            // nextAdapter skips this factory, so the delegate is the following Object adapter
            // rather than another ObjectJsonAdapter.
            JsonAdapter<Object> delegate = moshi.nextAdapter(this, Object.class, annotations);
            return new ObjectJsonAdapter(delegate);
        }
    };

    public final JsonAdapter<Object> delegate;

    public ObjectJsonAdapter(JsonAdapter<Object> delegate) {
        this.delegate = delegate;
    }

    @Nullable
    @Override
    public Object fromJson(JsonReader reader) throws java.io.IOException {
        JsonReader.Token token = reader.peek();
        if (token != JsonReader.Token.NUMBER) {
            return delegate.fromJson(reader);
        }

        // Reading the number as a string keeps its exact digits, which reading it straight as a
        // double could lose.
        BigDecimal value = new BigDecimal(reader.nextString());
        // Any fractional digits, even zeros, give a double: "2.0" has scale 1 and becomes 2.0,
        // while "2" has scale 0 and goes on.
        if (value.scale() > 0) {
            return value.doubleValue();
        }

        // Whole numbers take the narrowest fit: 42 gives an Integer, 3000000000 exceeds int range
        // and gives a Long, and 1e20 (scale -20) exceeds long and falls through to a double.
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

    @Override
    public void toJson(JsonWriter writer, @Nullable Object value) throws java.io.IOException {
        delegate.toJson(writer, value);
    }
}
