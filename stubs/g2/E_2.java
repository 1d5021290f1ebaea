// Stand-in for Firebase messaging's WakeLockHolder (renamed g2.E_2).
package g2;

import android.content.Intent;

public final class E_2 {
    /** Releases the wake lock held for the intent. */
    public static void b(Intent intent) {
    }
}
