// Stand-in for Sentry's ISerializer.
package io.sentry;

import java.io.Writer;

/**
 * Both methods write nothing.
 */
public class ISerializer {
    public void f(Object value, Writer writer) {
    }

    public void c(i1_2 envelope, java.io.OutputStream outputStream) {
    }
}
