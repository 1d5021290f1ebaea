// Stands for AndroidX collection's SimpleArrayMap as the cache of wrapped menu items.
package modernBottomNav;

import java.util.HashMap;

public final class MenuItemCache extends HashMap {
}
