/*
 * Builds the app's search client and holds small helpers shared by the screens. initRetrofit makes
 * an OkHttp client whose interceptor sends every request to baseUrl's scheme, host and port while
 * keeping the request's path and query. It then wraps that client in Retrofit with a Gson
 * converter and a callback executor that posts to the main looper. showToast and setAds are thin
 * wrappers that every screen calls.
 */
package dil.heart.hd.gif.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cb.background.hd.photos.wallpapers.R;

import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class Global {
    // Address of the search service. Every request goes here, whatever host its url names.
    public static String baseUrl = "https://www.pinterest.com/";

    public static ApiInterface initRetrofit(Context context) {
        // baseUrl is read once per call, so a later change to it only affects clients built
        // afterwards.
        final HttpUrl base = HttpUrl.get(baseUrl);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // Example: a url naming another host and port keeps its path and query but goes to
                // baseUrl's scheme and host, on port 443 for https.
                HttpUrl url = request.url().newBuilder()
                        .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            }
        }).build();
        // The converter turns response bodies into the declared types, such as MyData.
        return new Retrofit.Builder().baseUrl(base).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    // Callbacks run on the main thread, as Retrofit does by itself on a phone.
                    final Handler main = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // post queues the callback on the main thread, even when execute is called
                        // from that thread.
                        main.post(command);
                    }
                })
                .build().create(ApiInterface.class);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // Sets the ads up for every screen.
    public static void setAds(Context context) {
        // The StartApp id comes from the start_app_aduint string resource.
        StartAppSDK.init(context, context.getString(R.string.start_app_aduint), true);
    }
}
