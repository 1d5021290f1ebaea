// Stands for AndroidX collection's ArrayMap as used for the running transitions of each scene root.
package simplemap;

import java.util.HashMap;

public final class RunningTransitions extends HashMap {
}
