// Stands for a renamed library helper that MainActivity hands the service-worker settings to; what it would
// set is not known, so it leaves the framework's settings as they are.
package io.sentry.android.core.internal.util;

import android.webkit.ServiceWorkerWebSettings;

public final class i_2 {
    public static void j(ServiceWorkerWebSettings settings) {
    }
}
