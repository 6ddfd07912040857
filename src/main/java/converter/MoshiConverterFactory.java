/*
 * Plugs Moshi into Retrofit. Request bodies are serialized by MoshiRequestBodyConverter, and
 * response bodies are handed to JsonResponseConverter. Each converter uses a Moshi adapter looked
 * up for the declared type plus any JSON qualifier annotations. A response is also flagged as
 * streaming when its method carries the Streaming annotation.
 */
package converter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import com.squareup.moshi.JsonQualifier;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A converter factory which uses Moshi to read and write JSON.
 */
public final class MoshiConverterFactory extends Converter.Factory {
    public final Moshi moshi;

    /**
     * Create an instance using {@code moshi} for conversion. The flags are accepted but not used.
     */
    public MoshiConverterFactory(final Moshi moshi, boolean lenient, boolean failOnUnknown,
                                 boolean serializeNulls) {
        this.moshi = moshi;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Qualifiers come only from the parameter's own annotations, not the method's, so a
        // qualifier on the body parameter selects the adapter.
        final JsonAdapter<Object> adapter =
                moshi.adapter(type, qualifiersOf(parameterAnnotations), null);
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // For responses, the method annotations supply both the qualifiers and the Streaming
        // marker.
        final JsonAdapter<Object> adapter = moshi.adapter(type, qualifiersOf(annotations), null);
        boolean isStreaming = false;
        for (Annotation annotation : annotations) {
            // Streaming has RUNTIME retention, which is what makes it visible here through
            // reflection.
            if (annotation instanceof Streaming) {
                isStreaming = true;
                break;
            }
        }
        return new JsonResponseConverter<>(adapter, moshi, isStreaming);
    }

    public static Set<? extends Annotation> qualifiersOf(Annotation[] annotations) {
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null ? Collections.unmodifiableSet(result) : Collections.<Annotation>emptySet();

    }
}
