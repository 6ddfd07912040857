/*
 * Retrofit converter factory that builds both request and response converters from one shared
 * Moshi instance. The adapter is chosen by the declared type plus any JSON-qualifier annotations
 * present. Request bodies go through MoshiRequestBodyConverter. Responses go through
 * JsonResponseConverter, which also receives Moshi and whether the method carries Streaming.
 */
package app.net;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import converter.MoshiRequestBodyConverter;
import converter.Streaming;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Converter;
import retrofit2.Retrofit;

import com.squareup.moshi.JsonQualifier;

public final class MoshiConverterFactory extends Converter.Factory {

    public final Moshi moshi;

    // the three flags are accepted but not used
    public MoshiConverterFactory(Moshi moshi, boolean lenient, boolean failOnUnknown, boolean serializeNulls) {
        this.moshi = moshi;
    }

    @Override
    public Converter<?, okhttp3.RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Qualifiers come from the parameter's own annotations, so a qualifier on the @Body
        // parameter selects the adapter. The field name passed to Moshi is null.
        JsonAdapter<Object> adapter = this.moshi.adapter(type, extractJsonQualifiers(parameterAnnotations), null);
        return new MoshiRequestBodyConverter<>(adapter);
    }

    @Override
    public Converter<okhttp3.ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JsonAdapter<Object> adapter = moshi.adapter(type, extractJsonQualifiers(annotations), null);
        boolean isStreaming = false;
        // Retrofit passes the method annotations here, and the scan stops at the first Streaming
        // it finds.
        for (Annotation annotation : annotations) {
            if (annotation instanceof Streaming) {
                isStreaming = true;
                break;
            }
        }
        return new converter.JsonResponseConverter<>(adapter, moshi, isStreaming);
    }

    public static Set<? extends Annotation> extractJsonQualifiers(Annotation[] annotations) {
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
