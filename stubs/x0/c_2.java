// Stand-in for Firebase datatransport's CctTransportBackend.HttpResponse (renamed x0.c_2).
package x0;

import java.net.URL;

public class c_2 {
    public c_2(int code, URL redirectUrl, long nextRequestMillis) {
    }
}
