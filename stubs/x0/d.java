// Stand-in for Firebase datatransport's CctTransportBackend (renamed x0.d).
package x0;

public class d {
    /** The request encoder. */
    public i2.c_2 a;
    /** The read timeout, in ms. */
    public int g_2;
}
