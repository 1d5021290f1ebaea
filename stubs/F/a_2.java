// Stands for AndroidX core's SupportMenuItem.
package F;

import android.view.MenuItem;

public interface a_2 extends MenuItem {
}
