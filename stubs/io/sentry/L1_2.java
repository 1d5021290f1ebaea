// Stand-in for Sentry's Session (renamed io.sentry.L1_2).
package io.sentry;

import java.util.Date;

public class L1_2 {
    /** The session start. */
    public Date f;
}
