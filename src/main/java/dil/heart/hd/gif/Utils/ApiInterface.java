package dil.heart.hd.gif.Utils;

import d.b_2;
import dil.heart.hd.gif.model.MyData;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

/**
 * The search service.
 */
public interface ApiInterface {
    @GET
    b_2<MyData> getVideo(@Header("X-APP-VERSION") String apiKey,
                         @Header("X-Pinterest-AppState") String status,
                         @Header("X-Requested-With") String requestType,
                         @Url String url);
}
