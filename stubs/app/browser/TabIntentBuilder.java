// Stand-in for androidx.browser's CustomTabsIntent.Builder: a view intent carrying the custom-tab session and toolbar extras.
package app.browser;

import android.content.Intent;
import android.os.Bundle;

import io.sentry.CustomTabsIntent;

public final class TabIntentBuilder {
    /** Extras for the default colour scheme, such as the toolbar colour. */
    public Bundle toolbarExtras;

    public CustomTabsIntent build() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Bundle session = new Bundle();
        session.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(session);
        if (toolbarExtras != null) {
            intent.putExtras(toolbarExtras);
        }
        return new CustomTabsIntent(intent, null);
    }
}
