// Stand-in for Sentry's ViewHierarchyNode (renamed io.sentry.android.replay.viewhierarchy.f_2).
package io.sentry.android.replay.viewhierarchy;

public class f_2 {
    /** Walks the node tree with the visitor. */
    public void c(io.sentry.android.replay.r_2 visitor) {
    }
}
