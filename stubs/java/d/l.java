// Stand-in for Retrofit's short-named Response: field a is the body, null on a non-2xx status.
package d;

public class l<T> {
    public final T a;

    public l(T body) {
        a = body;
    }
}
