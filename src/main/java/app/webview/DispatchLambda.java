/*
 * Implements ten unrelated one-argument callbacks in one Function1 class, choosing the body by the
 * kind number fixed at construction and reading the single captured object as whatever type that
 * body needs. The bodies post a script to a WebView, format or slice strings, release a semaphore,
 * update replay and HTTP span data, supply an OkHttp event listener, handle back navigation in the
 * main activity, and forward a location result. Each call returns Unit except the two string
 * bodies and the listener body. A kind paired with a captured object of another type fails with a
 * ClassCastException when that body casts it.
 */
package app.webview;

import a.G_2;

import android.location.Location;
import android.webkit.WebView;

import app.host.BridgeHost;
import app.location.LocationResult;
import app.location.LocationStatus;
import app.location.ValidLocation;
import app.security.SecurityGate;

import io.sentry.R1;
import io.sentry.T_2;
import io.sentry.android.replay.ReplayIntegration;

import ir.ralsato.app.MainActivity;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Several single-argument lambdas merged into one class; {@code kind} selects the body. */
public final class DispatchLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: values 0 to 8 have their own case, and any other value,
     * including 9, falls to the location branch.
     */
    public final int kind;
    /**
     * The one value this lambda closes over; its expected type depends on kind.
     */
    public final Object captured;

    public DispatchLambda(int kind, Object captured) {
        // Arity 1 is passed to Lambda because every body takes exactly one argument.
        super(1);
        this.kind = kind;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String script = (String) obj;
                Intrinsics.checkNotNullParameter(script, "script");
                WebBridge bridge = (WebBridge) this.captured;
                // Posting queues the work on the WebView's message queue instead of running it
                // here, so this call returns at once and the script runs later.
                bridge.webView.post(new TaskRunnable(bridge, 0, script));
                return Unit.INSTANCE;
            case 1:
                // When used as an element formatter, the fixed marker for the collection itself
                // keeps a collection that contains itself from recursing into its own toString.
                return obj == this.captured ? "(this Collection)" : String.valueOf(obj);
            case 2:
                IntRange range = (IntRange) obj;
                Intrinsics.checkNotNullParameter(range, "it");
                // The range end is inclusive, so for captured "abcdef" and range 2..4 the result
                // is "cde".
                return StringsKt.substring((String) this.captured, range);
            case 3:
                ((kotlinx.coroutines.sync.Semaphore) this.captured).release();
                return Unit.INSTANCE;
            case 4:
                Date newTimestamp = (Date) obj;
                Intrinsics.checkNotNullParameter(newTimestamp, "newTimestamp");
                ReplayIntegration replayIntegration = (ReplayIntegration) this.captured;
                io.sentry.android.replay.capture.m_2 strategy = replayIntegration.p;
                if (strategy != null) {
                    // Passes the value from j plus one to n, so 3 becomes 4; this step is skipped
                    // when p is null.
                    int segment = ((io.sentry.android.replay.capture.d) strategy).j() + 1;
                    ((io.sentry.android.replay.capture.d) strategy).n(segment);
                }
                // p is read again instead of reusing strategy, so the timestamp goes to whatever p
                // holds after the first step, and nothing happens if p is null by then.
                io.sentry.android.replay.capture.m_2 strategyAfter = replayIntegration.p;
                if (strategyAfter != null) {
                    ((io.sentry.android.replay.capture.d) strategyAfter).p(newTimestamp);
                }
                return Unit.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter((okhttp3.Call) obj, "it");
                // The call argument is only null-checked, so every call gets the same listener
                // held by the captured dispatcher.
                return (okhttp3.EventListener) ((CallbackDispatcher) this.captured).target;
            case 6:
                T_2 span = (T_2) obj;
                Intrinsics.checkNotNullParameter(span, "it");
                Collection proxies = (List) this.captured;
                // With an empty list nothing is recorded; otherwise the entries, each mapped by
                // the last argument, are joined with ", " and no prefix, suffix or limit, then
                // recorded under "proxies".
                if (!proxies.isEmpty()) {
                    span.q(CollectionsKt.joinToString(proxies, ", ", "", "", -1, "...", io.sentry.okhttp.c_2.i), "proxies");
                }
                return Unit.INSTANCE;
            case 7:
                T_2 span2 = (T_2) obj;
                Intrinsics.checkNotNullParameter(span2, "it");
                int code = ((okhttp3.Response) this.captured).code();
                span2.q(code, "http.response.status_code");
                // The status code is always recorded, but d is set from the code only when A
                // returns null, so an existing value is left as is.
                if (span2.A() == null) {
                    span2.d(
R1.fromHttpStatusCode(code));
                }
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter((G_2) obj, "$this$addCallback");
                MainActivity activity = (MainActivity) this.captured;
                // Both securityGate and myWebView must be assigned before back is pressed;
                // otherwise the callback throws instead of navigating.
                SecurityGate securityGate = activity.securityGate;
                if (securityGate == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("securityGate");
                    throw null;
                }
                // While activeLock is non-null, back finishes the activity without touching the
                // WebView history.
                if (securityGate.activeLock != null) {
                    activity.finish();
                } else {
                    WebView webView = activity.myWebView;
                    if (webView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myWebView");
                        throw null;
                    }
                    // Back steps through the WebView's own history first and finishes the activity
                    // only when no earlier page remains.
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        activity.finish();
                    }
                }
                return Unit.INSTANCE;
            default:
                Location location = (Location) obj;
                // A null location is reported as temporarilyUnavailable.
                LocationResult status = location == null ? LocationStatus.temporarilyUnavailable : new ValidLocation(location);
                ((ResultCallback) this.captured).invoke(status);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always uses kind 9, which reaches the default branch, so the last known fix
     * goes to the given callback.
     */
    public DispatchLambda(ResultCallback callback, BridgeHost locationHelper) {
        super(1);
        this.kind = 9;
        this.captured = callback;
    }
}
