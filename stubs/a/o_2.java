// Stands for AndroidX activity's ComponentActivity (static x only).
package a;

public abstract class o_2 {
    public static int x;
}
