// Stands for Firebase's CustomThreadFactory settings (thread priority c, StrictMode policy d).
package P1;

import android.os.StrictMode;

public final class a_2 {
    public int c;
    public StrictMode.ThreadPolicy d;
}
