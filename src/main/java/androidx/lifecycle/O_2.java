/*
 * Mutable holder for one E0.d reference, read by P_2 when it attaches.
 */
package androidx.lifecycle;

public final class O_2 {
    public E0.d a;
}
