package app.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.warnings.LocationWarnings;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards location provider changes, such as GPS being switched, to LocationWarnings.
 * Other actions are ignored.
 */
public final class ProviderChangeReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        if (Intrinsics.areEqual(intent.getAction(), "android.location.PROVIDERS_CHANGED")) {
            LocationWarnings.refresh(context);
        }
    }
}
