// Stands for Firebase components' LazySet (queued providers a, resolved values b).
package O1;

import java.util.Set;

public final class o_2 {
    public Set a;
    public volatile Set b;
}
