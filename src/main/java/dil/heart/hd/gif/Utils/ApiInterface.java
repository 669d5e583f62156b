/*
 * Declares a single Retrofit GET whose full url and three header values come from the caller on
 * every call, and Gson turns the body into MyData.
 */
package dil.heart.hd.gif.Utils;

import dil.heart.hd.gif.model.MyData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The search service.
 */
public interface ApiInterface {
    @GET
    Call<MyData> getVideo(@Header("X-APP-VERSION") String apiKey,
                          @Header("X-Pinterest-AppState") String status,
                          @Header("X-Requested-With") String requestType,
                          @Url String url);
}
