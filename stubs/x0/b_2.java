// Stand-in for Firebase datatransport's CctTransportBackend.HttpRequest (renamed x0.b_2).
package x0;

import java.net.URL;

public class b_2 {
    public URL a;
    public y0.i_2 b;
    /** The API key. */
    public String c;
}
