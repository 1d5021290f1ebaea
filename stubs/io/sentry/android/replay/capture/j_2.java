// Stands for Sentry replay's ReplaySegment.Created (renamed; a: its replay event with timestamp z; static a: capture
// it with the given scopes). Nothing is sent here.
package io.sentry.android.replay.capture;

import java.util.Date;

import io.sentry.E_2;

public final class j_2 extends l_2 {
    public final Event a = new Event();

    public static void a(j_2 segment, E_2 scopes) {
    }

    public static final class Event {
        public Date z;
    }
}
