/*
 * Builds one Retrofit client lazily on the first getService call. The base url comes from the
 * api_base_url string resource, bodies are converted with Gson, and a call adapter makes
 * ApiResponse-typed service methods run synchronously. Such methods block the calling thread and
 * never throw for network or HTTP failures; they return a failed response instead.
 */
package com.obsarex.xbqcore.net;

import com.obsarex.xbqcore.R;
import com.obsarex.xbqcore.utils.UtilInitial;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Services on the server named by the api_base_url setting. */
public class HttpUtils {
    private static Retrofit retrofit;

    /**
     * synchronized so that two first calls cannot build two clients. Each call still creates a new
     * service proxy on the shared client.
     */
    public static synchronized <T> T getService(Class<T> service) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(UtilInitial.getContext().getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new SyncCallAdapterFactory())
                    .build();
        }
        return retrofit.create(service);
    }

    /**
     * Lets services return ApiResponse types directly: the call runs at once, and a call that fails
     * gives a failed response that says why.
     */
    private static class SyncCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit this factory does not handle the type, so other return
            // types fall through to the remaining adapters.
            if (!ApiResponse.class.isAssignableFrom(getRawType(returnType))) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The body is converted as the whole declared return type, for example
                    // DataResponse<LoginVo>.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // A DataResponse is an ApiResponse, so this one failure object fits every
                    // return type this adapter accepts.
                    DataResponse<Object> failed = new DataResponse<>();
                    // A non-zero code makes success() false.
                    failed.code = -1;
                    try {
                        Response<Object> response = call.execute();
                        // Retrofit leaves body null for non-2xx answers and for empty bodies. A
                        // 500 reply then reads "服务器错误：500".
                        if (response.body() != null) {
                            return response.body();
                        }
                        failed.message = "服务器错误：" + response.code();
                    } catch (IOException e) {
                        // Covers I/O failures such as a lost connection, with the exception's
                        // message appended.
                        failed.message = "网络错误：" + e.getMessage();
                    }
                    return failed;
                }
            };
        }
    }
}
