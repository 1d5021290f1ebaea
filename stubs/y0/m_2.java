// Stand-in for Firebase datatransport's LogResponse (renamed y0.m_2).
package y0;

import java.io.Reader;

public class m_2 {
    /** The next request wait, in ms. */
    public long a;

    public static m_2 a(Reader reader) {
        return new m_2();
    }
}
