// Stands for kotlinx-coroutines-android's HandlerContext (the Handler its delays are posted to).
package app.telemetry;

import android.os.Handler;

public abstract class HandlerDispatcher {
    public Handler handler;
}
