package converter;

import com.squareup.moshi.OooOo00_2;
import com.squareup.moshi.o0OoOo0_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import json.JsonQualifier;

import network.Converter;
import network.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * A converter factory which uses Moshi to read and write JSON.
 */
public final class MoshiConverterFactory extends Converter.ConverterFactory {
    public final o0OoOo0_2 moshi;

    /**
     * Create an instance using {@code moshi} for conversion. The flags are accepted but not used.
     */
    public MoshiConverterFactory(final o0OoOo0_2 moshi, boolean lenient, boolean failOnUnknown,
                                 boolean serializeNulls) {
        this.moshi = moshi;
    }

    /**
     * Qualifiers come from the parameter's annotations only; method annotations don't affect the
     * request adapter lookup.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                      Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        final OooOo00_2<Object> adapter =
                moshi.OooO0Oo(type, qualifiersOf(parameterAnnotations), null);
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        final OooOo00_2<Object> adapter = moshi.OooO0Oo(type, qualifiersOf(annotations), null);
        boolean isStreaming = false;
        // A response is streaming only if the method carries @Streaming; the other annotations
        // only feed qualifier lookup.
        for (Annotation annotation : annotations) {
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
