// Stand-in for renamed static helpers (p3.m_2): Firebase datatransport's logging, over android.util.Log, and an activity helper.
package p3;

import android.app.Activity;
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

    /** After a permission answer: the app's location warning is refreshed. */
    public static void n(Activity activity) {
        app.warnings.LocationWarnings.refresh(activity);
    }
}
