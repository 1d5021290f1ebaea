// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompatImpl (renamed M.d).
package M;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class d implements c_2 {
    public ClipData g;
    /** The source. */
    public int h;

    @Override
    public void g(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public f_2 b() {
        return null;
    }
}
