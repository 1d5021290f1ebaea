// Stand-in for renamed static helpers (io.sentry.config.a_2); here EmojiCompat's font-provider lookup.
package io.sentry.config;

import android.content.Context;

public final class a_2 {
    public static emoji.FontConfig n(Context context) {
        return null;
    }
}
