// Stand-in for AndroidX core's ContentInfoCompat.BuilderCompat (renamed M.c_2).
package M;

import android.net.Uri;
import android.os.Bundle;

public interface c_2 {
    void g(Uri linkUri);

    void setExtras(Bundle extras);

    f_2 b();
}
