// Stands for Room's connection manager; the app only declares a field of this type.
package p0;

public final class c_2 {
}
