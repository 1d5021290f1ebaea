// Stand-in for AndroidX core's InputContentInfoCompat implementation (renamed R.g).
package R;

import android.content.ClipDescription;
import android.net.Uri;

public interface g {
    /** Requests the read permission. */
    void a();

    Uri b();

    Object c();

    Uri d();

    ClipDescription getDescription();
}
