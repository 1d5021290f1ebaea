// Stand-in for Firebase encoders' JsonValueObjectEncoderContext (renamed U1.e_2).
package U1;

import java.io.Writer;

public class e_2 {
    public final Writer b;

    public e_2(Writer writer, Object objectEncoders, Object valueEncoders, Object fallbackEncoder, Object ignoreNullValues) {
        b = writer;
    }

    /** Encodes the value. */
    public e_2 f(Object value) {
        return this;
    }

    /** Ends the document. */
    public void h() {
    }
}
