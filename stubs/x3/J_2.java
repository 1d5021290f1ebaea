// Stands for Retrofit's Platform (renamed x3.J_2; a: the callback executor, c: the built-in factories).
package x3;

public final class J_2 {
    public static final P0.l_2 a = new P0.l_2();
    public static final a_2 c = new a_2();
}
