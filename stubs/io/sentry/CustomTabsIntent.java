// Stand-in for androidx.browser's CustomTabsIntent (the code names it io.sentry.CustomTabsIntent): the view intent and its start options.
package io.sentry;

import android.content.Intent;
import android.os.Bundle;

public final class CustomTabsIntent {
    public final Intent intent;
    public final Bundle startAnimationBundle;

    public CustomTabsIntent(Intent intent, Bundle startAnimationBundle) {
        this.intent = intent;
        this.startAnimationBundle = startAnimationBundle;
    }
}
