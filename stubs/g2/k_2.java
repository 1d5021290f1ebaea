// Stands for a renamed Firebase messaging intent handler (a: handle one intent).
package g2;

import android.content.Intent;

public abstract class k_2 {
    public abstract void a(Intent intent);
}
