/*
 * Serializes a value into a JSON request body with the given Moshi adapter, tagging it as UTF-8
 * JSON.
 */
package converter;

import com.squareup.moshi.JsonAdapter;

import com.squareup.moshi.JsonWriter;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

public final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public MoshiRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws java.io.IOException {
        // The value is written fully into an in-memory buffer first, so an adapter failure throws
        // before any body exists. The bytes are then read out as an immutable ByteString.
        Buffer buffer = new Buffer();
        JsonWriter jsonWriter = JsonWriter.of(buffer);
        adapter.toJson(jsonWriter, value);
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
