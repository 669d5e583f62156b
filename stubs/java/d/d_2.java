// Stand-in for Retrofit's short-named Callback.
package d;

public interface d_2<T> {
    void a(l<T> response);

    void a(Throwable t);
}
