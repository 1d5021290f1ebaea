// Stand-in for AndroidX Activity's ActivityResultCallback (renamed c.b_2).
package c;

public interface b_2 {
    void e(Object result);
}
