// Stand-in for a renamed merged library class (i2.c_2): here ContentInfoCompat's API 31 builder and a holder of g_2.
package i2;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class c_2 implements M.c_2 {
    public Object g_2;

    public c_2(ClipData clip, int source) {
    }

    @Override
    public void g(Uri linkUri) {
    }

    @Override
    public void setExtras(Bundle extras) {
    }

    @Override
    public M.f_2 b() {
        return null;
    }

    public void F(Throwable throwable) {
    }
}
