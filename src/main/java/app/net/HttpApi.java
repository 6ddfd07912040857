/*
 * Retrofit service with three calls, each ending in a Continuation parameter, as Kotlin suspend
 * functions compile. Each call returns the raw Response<ResponseBody>, leaving body decoding to
 * the caller, and takes a per-request header map. The three calls are a GET to a caller-supplied
 * URL with optional query parameters, a form-encoded POST and a POST with a prebuilt body.
 */
package app.net;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HttpApi {


    @GET()
    @Nullable
    Object getWithUrl(@Url @NotNull String url,
                      @QueryMap @Nullable Map<String, String> maps,
                      @HeaderMap @NotNull Map<String, String> headers,
                      @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * Sends a form-encoded POST; encoded = true inserts path unescaped, so its slashes stay.
     */
    @FormUrlEncoded
    @POST("{path}")
    @Nullable
    Object postForm(@Path(value = "path", encoded = true) @NotNull String path,
                    @FieldMap @Nullable Map<String, String> maps,
                    @HeaderMap @NotNull Map<String, String> headers,
                    @NotNull Continuation<? super Response<ResponseBody>> continuation);

    /**
     * The body is sent exactly as built, with its content type taken from the RequestBody. As in
     * postForm, the path is inserted unescaped.
     */
    @POST("{path}")
    @Nullable
    Object postPath(@Path(value = "path", encoded = true) @NotNull String path,
                    @Body @NotNull RequestBody body,
                    @HeaderMap @NotNull Map<String, String> headers,
                    @NotNull Continuation<? super Response<ResponseBody>> continuation);
}
