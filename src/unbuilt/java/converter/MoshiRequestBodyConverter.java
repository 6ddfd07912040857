package converter;

import com.squareup.moshi.OooOo00_2;

import json.BufferJsonWriter;

import network.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

/**
 * Serializes a request value to a JSON body tagged as UTF-8 application/json.
 */
public final class MoshiRequestBodyConverter<T> implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final OooOo00_2<T> adapter;

    public MoshiRequestBodyConverter(OooOo00_2<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) {
        // A fresh buffer per call keeps conversions independent; readByteString drains it into the
        // body.
        Buffer buffer = new Buffer();
        BufferJsonWriter jsonWriter = new BufferJsonWriter(buffer);
        adapter.OooO0o(jsonWriter, value);
        ByteString byteStream = buffer.readByteString();
        return RequestBody.create(MEDIA_TYPE, byteStream);
    }
}
