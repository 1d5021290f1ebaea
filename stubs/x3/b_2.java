// Stands for Retrofit's BuiltInConverters (renamed x3.b_2). The real Retrofit that E0.d hands on to adds its own.
package x3;

public final class b_2 {
    public b_2(int kind) {
    }
}
