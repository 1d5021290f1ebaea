// Stands for Firebase components' OptionalProvider (pending handler a, provider b, empty provider d).
package O1;

public final class p_2 {
    public static Z1.a_2 d;
    public G0.e_2 a;
    public volatile Z1.a_2 b;
}
