// Stand-in for renamed static helpers (p3.m_2): Firebase datatransport's logging, over android.util.Log.
package p3;

import android.util.Log;

public final class m_2 {
    public static String L(String tag) {
        return tag;
    }

    public static void q(String tag, String format, Object argument) {
        Log.d(tag, String.format(format, argument));
    }

    public static void s(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
