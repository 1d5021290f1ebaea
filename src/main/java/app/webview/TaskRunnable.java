/*
 * Dispatches many unrelated small jobs through a single Runnable type. The constructor stores a
 * case index, a target and an argument, and run() casts both objects to the types that case
 * expects and performs one action. The cases evaluate JavaScript in the bridge's WebView, finish a
 * scheduled job, set providers, pass results or exceptions to completers, apply thread priority
 * and StrictMode before running a wrapped task, start Sentry integrations under their locks, send
 * envelopes to Spotlight and write Sentry scope cache files. If the index and the objects do not
 * match, the cast throws a ClassCastException at run time, so callers must pair them as each case
 * expects.
 */
package app.webview;

import a.F_2;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobParameters;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.view.Choreographer;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.messaging.FirebaseMessaging;

import io.sentry.A1_2;
import io.sentry.D_2;
import io.sentry.J1_2;
import io.sentry.Q_2;
import io.sentry.SpotlightIntegration;
import io.sentry.T1_2;
import io.sentry.android.core.AnrIntegration;
import io.sentry.android.core.PhoneStateBreadcrumbsIntegration;
import io.sentry.android.core.S_2;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.android.core.SentryPerformanceProvider;
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration;
import io.sentry.android.core.TempSensorBreadcrumbsIntegration;
import io.sentry.android.core.Z_2;
import io.sentry.i1_2;
import io.sentry.k1_2;
import io.sentry.protocol.E_2;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPOutputStream;

import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    /**
     * Cases 0 to 27 each have their own branch. Any other value falls to default, which writes the
     * replay id.
     */
    public final int caseIndex;
    /**
     * The object each case acts on. In cases 8, 10, 11 and 27 the argument is the value handed to
     * it or run on its behalf.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable(Object target, int caseIndex, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0: {
                WebBridge bridge = (WebBridge) this.target;
                Intrinsics.checkNotNullParameter(bridge, "this$0");
                String script = (String) this.argument;
                Intrinsics.checkNotNullParameter(script, "$script");
                Activity activity = bridge.activity;
                // The script runs only while the activity is neither finishing nor destroyed,
                // since the WebView belongs to that activity. The null callback means the script's
                // result is discarded.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    bridge.webView.evaluateJavascript(script, null);

                }
                return;
            }
            case 1:
                C.b_2 fontCallback = (C.b_2) this.target;
                // Passes the loaded Typeface to the target's i method.
                Typeface typeface = (Typeface) this.argument;
                fontCallback.i(typeface);
                return;
            case 2:
                JobInfoSchedulerService jobInfoSchedulerService = (JobInfoSchedulerService) this.target;
                JobParameters jobParameters = (JobParameters) this.argument;
                // Passing false to jobFinished tells JobScheduler not to reschedule this job.
                jobInfoSchedulerService.jobFinished(jobParameters, false);
                return;
            case 3:
                O1.p_2 deferredProvider = (O1.p_2) this.target;
                Z1.a_2 newProvider = (Z1.a_2) this.argument;
                // The provider can be set only while b still holds the value d. After b is
                // replaced, a second run of this case throws.
                if (deferredProvider.b != O1.p_2.d) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                G0.e_2 pendingHandler;
                // The pending handler is read and cleared, and the new provider is stored, inside
                // one lock so that no other thread sees one change without the other.
                synchronized (deferredProvider) {
                    pendingHandler = deferredProvider.a;
                    deferredProvider.a = null;
                    deferredProvider.b = newProvider;
                }
                // getClass() works as a null check: if a was already null, this throws a
                // NullPointerException.
                pendingHandler.getClass();
                return;
            case 4:
                O1.o_2 providerSet = (O1.o_2) this.target;
                Z1.a_2 addedProvider = (Z1.a_2) this.argument;
                synchronized (providerSet) {
                    // While b is null, providers are queued in a. Once b exists, the provider's
                    // get() result is added to it directly.
                    if (providerSet.b == null) {
                        providerSet.a.add(addedProvider);
                    } else {
                        providerSet.b.add(addedProvider.get());
                    }
                }
                return;
            case 5:
                P1.a_2 threadSettings = (P1.a_2) this.target;
                // Priority c and policy d are applied to the current thread before the wrapped
                // task runs. With a null policy, the thread keeps its current StrictMode policy.
                android.os.Process.setThreadPriority(threadSettings.c);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.d;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.argument).run();
                return;
            case 6:
                Callable callable = (Callable) this.target;
                i2.c_2 completer = (i2.c_2) this.argument;
                try {
                    Object result = callable.call();
                    P1.h_2 future = (P1.h_2) completer.g_2;
                    future.getClass();
                    // A null result is replaced with q.h_2.l before it is passed as the new value,
                    // with null as the expected old value. q.h_2.c runs on the future only when
                    // k.d returns true.
                    if (result == null) {
                        result = q.h_2.l;
                    }
                    if (q.h_2.k.d(future, null, result)) {
                        q.h_2.c(future);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // An exception from the callable goes to the completer instead of escaping
                    // run().
                    completer.F(e);
                    return;
                }
            case 7:
                f.j_2 owner = (f.j_2) this.target;
                F_2 callback = (F_2) this.argument;
                // Wraps the callback together with its owner and passes the wrapper to
                // owner.f_3.a.
                a.h_2 task = new a.h_2(callback, owner);
                owner.f_3.a(task);
                return;
            case 8:
                Runnable runnable = (Runnable) this.argument;
                f.o_2 executor = (f.o_2) this.target;
                executor.getClass();
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.a();
                }
            case 9:
                ((g2.k_2) this.target).a((Intent) this.argument);
                return;
            case 10:
                i1.j_2 tokenSource = (i1.j_2) this.argument;
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                try {
                    // On success the token goes to the source; on failure the exception goes to
                    // tokenSource.a.l, so the waiting side receives a result either way.
                    tokenSource.a(firebaseMessaging.a());
                    return;
                } catch (Exception e) {
                    tokenSource.a.l(e);
                    return;
                }
            case 11:
                i1.j_2 resultSource = (i1.j_2) this.argument;
                g2.o_2 resultProducer = (g2.o_2) this.target;
                try {
                    resultSource.a(resultProducer.a());
                    return;
                } catch (Exception e) {
                    resultSource.a.l(e);
                    return;
                }
            case 12:
                J1_2 session = (J1_2) this.argument;
                ((io.sentry.k_2) this.target).m(session);
                return;
            case 13:
                // The shutdown timeout is read from the options held by the target and handed to
                // the transport.
                long shutdownTimeoutMillis = ((D_2) this.target).a.getShutdownTimeoutMillis();
                Q_2 transport = (Q_2) this.argument;
                transport.r(shutdownTimeoutMillis);
                return;
            case 14:
                i1_2 envelope = (i1_2) this.argument;
                SpotlightIntegration spotlightIntegration = (SpotlightIntegration) this.target;
                try {
                    A1_2 options = spotlightIntegration.f;
                    // Missing options throw into the outer catch, which logs the failure, and no
                    // envelope is sent.
                    if (options == null) {
                        throw new IllegalArgumentException("SentryOptions are required to send envelopes.");
                    }
                    // Uses the configured Spotlight URL when one is set. Otherwise
                    // io.sentry.util.f_2.a chooses between two fixed local stream URLs.
                    HttpURLConnection connection = SpotlightIntegration.l(options.getSpotlightConnectionUrl() != null ? spotlightIntegration.f.getSpotlightConnectionUrl() : io.sentry.util.f_2.a ? "http://10.0.2.2:8969/stream" : "http://localhost:8969/stream");
                    // Try-with-resources closes the gzip stream before the catch and finally
                    // blocks run, so the gzip trailer is written before the response code is read.
                    try (OutputStream outputStream = connection.getOutputStream();
                            GZIPOutputStream gzipOutputStream = new GZIPOutputStream(outputStream)) {
                        spotlightIntegration.f.getSerializer().c(envelope, gzipOutputStream);
                    } catch (Throwable th) {
                        spotlightIntegration.g.j(k1_2.ERROR, "An exception occurred while submitting the envelope to the Sentry server.", th);
                    } finally {
                        // Runs after a successful write or a serialization failure alike. If
                        // getResponseCode throws, the outer catch logs it as a connection error.
                        int responseCode = connection.getResponseCode();
                        spotlightIntegration.g.n(k1_2.DEBUG, "Envelope sent to spotlight: %d", Integer.valueOf(responseCode));
                        SpotlightIntegration.a(connection);
                    }
                } catch (Exception e) {
                    spotlightIntegration.g.j(k1_2.ERROR, "An exception occurred while creating the connection to spotlight.", e);
                }
                return;
            case 15: {
                AnrIntegration anrIntegration = (AnrIntegration) this.target;
                SentryAndroidOptions anrOptions = (SentryAndroidOptions) this.argument;
                // The flag g is checked under lock h, so a concurrent change to g cannot land
                // between the check and the call. Cases 16, 18 and 19 follow the same pattern with
                // j and k.
                synchronized (anrIntegration.h) {
                    if (!anrIntegration.g) {
                        anrIntegration.a(anrOptions);
                    }
                }
                return;
            }
            case 16: {
                PhoneStateBreadcrumbsIntegration phoneStateIntegration = (PhoneStateBreadcrumbsIntegration) this.target;
                A1_2 phoneStateOptions = (A1_2) this.argument;
                synchronized (phoneStateIntegration.k) {
                    if (!phoneStateIntegration.j) {
                        phoneStateIntegration.a(phoneStateOptions);
                    }
                }
                return;
            }
            case 17: {
                Z_2 lifecycleIntegration = (Z_2) this.target;
                AtomicBoolean firstRun = (AtomicBoolean) this.argument;
                // compareAndSet lets the body run at most once per AtomicBoolean, even if several
                // of these tasks share it.
                if (firstRun.compareAndSet(false, true)) {
                    SentryPerformanceProvider performanceProvider = lifecycleIntegration.i;
                    synchronized (performanceProvider) {
                        io.sentry.android.core.performance.e_2 appStartMetrics = io.sentry.android.core.performance.e_2.c();
                        // Calls e() on the two metric fields of the start metrics, then removes
                        // the lifecycle callbacks only when both the application and the callbacks
                        // are present.
                        appStartMetrics.i.e();
                        appStartMetrics.h.e();
                        Application application = performanceProvider.g;
                        if (application != null) {
                            Z_2 registeredCallbacks = performanceProvider.h;
                            if (registeredCallbacks != null) {
                                application.unregisterActivityLifecycleCallbacks(registeredCallbacks);
                            }
                        }
                    }
                }
                return;
            }
            case 18: {
                SystemEventsBreadcrumbsIntegration systemEventsIntegration = (SystemEventsBreadcrumbsIntegration) this.target;
                A1_2 systemEventsOptions = (A1_2) this.argument;
                synchronized (systemEventsIntegration.k) {
                    if (!systemEventsIntegration.j) {
                        systemEventsIntegration.a((SentryAndroidOptions) systemEventsOptions);
                    }
                }
                return;
            }
            case 19: {
                TempSensorBreadcrumbsIntegration tempSensorIntegration = (TempSensorBreadcrumbsIntegration) this.target;
                A1_2 tempSensorOptions = (A1_2) this.argument;
                synchronized (tempSensorIntegration.k) {
                    if (!tempSensorIntegration.j) {
                        tempSensorIntegration.a(tempSensorOptions);
                    }
                }
                return;
            }
            case 20:
                io.sentry.android.core.internal.util.m_2 frameMetricsCollector = (io.sentry.android.core.internal.util.m_2) this.target;
                frameMetricsCollector.getClass();
                try {
                    // Choreographer.getInstance throws when the calling thread has no Looper. The
                    // failure is logged and o keeps its previous value.
                    frameMetricsCollector.o = Choreographer.getInstance();
                    return;
                } catch (Throwable th) {
                    ((S_2) this.argument).j(k1_2.ERROR, "Error retrieving Choreographer instance. Slow and frozen frames will not be reported.", th);
                    return;
                }
            case 21:
                A.a_2 captureTask = (A.a_2) this.target;
                A1_2 captureOptions = (A1_2) this.argument;
                try {
                    // A failure is logged with the task's name and not rethrown, so the executing
                    // thread carries on with later tasks.
                    captureTask.run();
                    return;
                } catch (Throwable th) {
                    captureOptions.getLogger().j(k1_2.ERROR, "Failed to execute task ".concat("WindowRecorder.capture"), th);
                    return;
                }
            case 22:
                A.a_2 finalizeTask = (A.a_2) this.target;
                A1_2 replayOptions = (A1_2) this.argument;
                Intrinsics.checkNotNullParameter(replayOptions, "$options");
                try {
                    // Handled like case 21, with the task name used in the log message.
                    finalizeTask.run();
                    return;
                } catch (Throwable th) {
                    replayOptions.getLogger().j(k1_2.ERROR, "Failed to execute task ".concat("ReplayIntegration.finalize_previous_replay"), th);
                    return;
                }
            case 23:
                E_2 user = (E_2) this.argument;
                ((io.sentry.cache.f_2) this.target).j(user, "user.json");
                return;
            case 24:
                io.sentry.protocol.c_2 contexts = (io.sentry.protocol.c_2) this.argument;
                ((io.sentry.cache.f_2) this.target).j(contexts, "contexts.json");
                return;
            case 25:
                T1_2 breadcrumbs = (T1_2) this.argument;
                ((io.sentry.cache.f_2) this.target).j(breadcrumbs, "breadcrumbs.json");
                return;
            case 26:
                io.sentry.cache.f_2 transactionCache = (io.sentry.cache.f_2) this.target;
                String transaction = (String) this.argument;
                // A null transaction is not written. Instead io.sentry.cache.a_2.a is called with
                // the target's a, the cache directory name and the file name.
                if (transaction == null) {
                    io.sentry.cache.a_2.a(transactionCache.a, ".scope-cache", "transaction.json");
                } else {
                    transactionCache.j(transaction, "transaction.json");
                }
                return;
            case 27:
                Runnable serializationTask = (Runnable) this.argument;
                io.sentry.cache.f_2 scopeCache = (io.sentry.cache.f_2) this.target;
                scopeCache.getClass();
                // Throwable is caught so that a failing serialization task is logged through the
                // logger of the target's a and does not end the thread.
                try {
                    serializationTask.run();
                    return;
                } catch (Throwable th) {
                    scopeCache.a.getLogger().j(k1_2.ERROR, "Serialization task failed", th);
                    return;
                }
            default:
                // Every index above 27 reaches this branch.
                io.sentry.cache.f_2 replayCache = (io.sentry.cache.f_2) this.target;
                io.sentry.protocol.t_2 replayId = (io.sentry.protocol.t_2) this.argument;
                replayCache.j(replayId, "replay.json");
                return;
        }
    }
}
