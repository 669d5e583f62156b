// Stand-in for Retrofit's short-named Call: wraps a real retrofit2.Call; a(callback) enqueues it
// and answers on the main thread, as on a phone.
package d;

import android.os.Handler;
import android.os.Looper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class b_2<T> {
    // Hands each Retrofit call of a b_2 method back as a b_2.
    public static final CallAdapter.Factory FACTORY = new CallAdapter.Factory() {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != b_2.class) {
                return null;
            }
            final Type bodyType = getParameterUpperBound(0, (ParameterizedType) returnType);
            return new CallAdapter<Object, b_2<Object>>() {
                @Override
                public Type responseType() {
                    return bodyType;
                }

                @Override
                public b_2<Object> adapt(Call<Object> call) {
                    return new b_2<Object>(call);
                }
            };
        }
    };

    private final Call<T> call;

    public b_2(Call<T> call) {
        this.call = call;
    }

    public void a(final d_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, final Response<T> response) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(new l<T>(response.body()));
                    }
                });
            }

            @Override
            public void onFailure(Call<T> call, final Throwable t) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(t);
                    }
                });
            }
        });
    }
}
