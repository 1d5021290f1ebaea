/*
 * Runs one of several unrelated jobs, chosen by taskType and fed by three untyped slots: target,
 * argument and extra. Each case casts those slots to the types it expects, so the constructor
 * arguments must match the type code; codes 0 to 8 have their own case and any other value takes
 * the callback-failure path. The jobs include returning a function's JSON result to a bridge host,
 * calling a JavaScript callback in a WebView, starting emoji font metadata loading, handling an
 * intent, drawing into a bitmap, running a named Runnable with error logging, serializing a
 * recording, writing a trace file and passing an HTTP call's outcome to a Retrofit callback.
 */
package app.webview;

import kotlin.collections.MapsKt;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import kotlin.jvm.functions.Function0;

import io.sentry.A1_2;
import io.sentry.I0_2;
import io.sentry.K0_2;
import io.sentry.N1_2;
import io.sentry.P1_2;
import io.sentry.k1_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.util.concurrent.ThreadPoolExecutor;

public final class BridgeTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public BridgeTask(Object target, Object argument, Object extra, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Type 0: the request ID travels with whichever success or error reply is sent back to the
     * host.
     */
    public BridgeTask(app.host.BridgeHost bridgeHost, final String requestID, final Function0 task) {
        this.taskType = 0;
        this.target = bridgeHost;
        this.argument = requestID;
        this.extra = task;
    }

    /**
     * Type 5 stores the name in argument and the options in extra, the reverse of the parameter
     * order.
     */
    public BridgeTask(Runnable task, A1_2 options, String taskName) {
        this.taskType = 5;
        this.target = task;
        this.extra = options;
        this.argument = taskName;
    }


    @Override
    public final void run() {
        switch (taskType) {
            case 0: {
                final app.host.BridgeHost host = (app.host.BridgeHost) target;
                final com.google.gson.Gson jsonSerializer = (com.google.gson.Gson) host.gson;
                final String requestID = (String) argument;
                final Function0 task = (Function0) extra;
                try {
                    // Any throwable from the task or from serialization lands in the catch, so the
                    // host gets an error reply instead of an exception escaping run.
                    final String resultJson = jsonSerializer.toJson(task.invoke());
                    host.sendResult(requestID, "success", resultJson);
                } catch (final Throwable t) {
                    io.sentry.android.core.t_2.v("ContentValues", "Bridge task failed", t);
                    String message;
                    // A throwable without a message falls back to its simple class name, so a bare
                    // NullPointerException reports {"message":"NullPointerException"}.
                    if ((message = t.getMessage()) == null) {
                        message = t.getClass().getSimpleName();
                    }
                    final String errorJson = jsonSerializer.toJson(MapsKt.mapOf(new kotlin.Pair("message", message)));
                    host.sendResult(requestID, "error", errorJson);
                }
                return;
            }
            case 1:
                ((WebBridge) target).webView.loadUrl("javascript:" + ((String) argument) + ".callback(" + ((String) extra) + ")");
                return;
            case 2: {
                final emoji.EmojiLoader loader = (emoji.EmojiLoader) target;
                final util.Callbacks callback = (util.Callbacks) argument;
                final ThreadPoolExecutor executor = (ThreadPoolExecutor) extra;
                try {
                    final emoji.FontConfig config = io.sentry.config.a_2.n(loader.context);
                    if (config == null) {
                        // Thrown inside the try so a missing provider is reported through the same
                        // failure path as any other error.
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    final emoji.FontMetadataLoader metadataLoader = (emoji.FontMetadataLoader) config.loader;
                    // The executor is handed to the loader under the loader's lock before loading
                    // starts.
                    synchronized (metadataLoader.lock) {
                        metadataLoader.executor = executor;
                    }
                    ((emoji.MetadataLoader) config.loader).load(new emoji.LoaderCallback(callback, executor));
                } catch (final Throwable t) {
                    // On any failure the callback is told and the executor is shut down, since no
                    // load will use it.
                    callback.onFailed(t);
                    executor.shutdown();
                }
                return;
            }
            case 3: {
                final Intent intent = (Intent) argument;
                final tasks.TaskCompletion completion = (tasks.TaskCompletion) extra;
                final messaging.IntentHandlerService service = (messaging.IntentHandlerService) target;
                try {
                    service.handleIntent(intent);
                } finally {
                    // In finally, so the completion is set even when handleIntent throws; the
                    // exception still propagates after that.
                    completion.setResult(null);
                }
                return;
            }
            case 4: {
                final Bitmap bitmap = (Bitmap) target;
                final io.sentry.android.replay.t_2 recorder = (io.sentry.android.replay.t_2) argument;
                final io.sentry.android.replay.viewhierarchy.f_2 node = (io.sentry.android.replay.viewhierarchy.f_2) extra;
                final Canvas canvas = new Canvas(bitmap);
                canvas.setMatrix((Matrix) recorder.o.getValue());
                node.c(new io.sentry.android.replay.r_2(recorder, bitmap, canvas));
                // Only this ARGB_8888 copy is kept: it replaces the previously held bitmap, which
                // is recycled first, and the bitmap drawn into is recycled at the end.
                final Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                recorder.i.S(copy);

                final Bitmap previous = recorder.r;
                if (previous != null) {
                    previous.recycle();
                }
                recorder.r = copy;
                recorder.p.set(false);
                bitmap.recycle();
                return;
            }
            case 5: {
                final Runnable task = (Runnable) target;
                final A1_2 options = (A1_2) extra;
                final String taskName = (String) argument;
                try {
                    task.run();
                    return;
                } catch (final Throwable t) {
                    // Failures are logged at ERROR with the task name appended and are not
                    // rethrown.
                    options.getLogger().j(k1_2.ERROR, "Failed to execute task ".concat(taskName), t);
                    return;
                }
            }
            case 6: {
                final io.sentry.android.replay.util.c_2 persister = (io.sentry.android.replay.util.c_2) target;
                final I0_2 recording = (I0_2) argument;
                final io.sentry.android.replay.j_2 replayCache = (io.sentry.android.replay.j_2) extra;
                final StringWriter stringWriter = new StringWriter();
                // The recording is serialized into memory first and handed on as one string.
                persister.g_2.getSerializer().f(recording, new BufferedWriter(stringWriter));
                replayCache.x(persister.f, stringWriter.toString());
                return;
            }
            case 7: {
                final io.sentry.cache.f_2 cache = (io.sentry.cache.f_2) target;
                final N1_2 traceContext = (N1_2) argument;
                // With no trace context given, a new one is built from the scope with "default"
                // and marked "auto" before being written to the same file.
                if (traceContext == null) {
                    final K0_2 scope = (K0_2) extra;
                    final v2.c_2 propagation = scope.q;
                    final N1_2 created = new N1_2((io.sentry.protocol.t_2) propagation.g_2, (P1_2) propagation.h, "default", null, null);
                    created.n = "auto";
                    cache.j(created, "trace.json");
                    return;
                }
                cache.j(traceContext, "trace.json");
                return;
            }
            case 8: {
                final http.HttpCall call = (http.HttpCall) ((io.sentry.internal.debugmeta.c_2) target).h;
                final boolean canceled = call.state.isCanceled();
                final retrofit2.Callback callback = (retrofit2.Callback) argument;
                // A canceled call reports IOException("Canceled") to onFailure even when a
                // response is present.
                if (canceled) {
                    callback.onFailure(call, new IOException("Canceled"));
                } else {
                    callback.onResponse(call, (retrofit2.Response) extra);
                }
                return;
            }
            default: {
                // Every other type code, including unknown ones, reports extra as the failure
                // cause.
                final http.HttpCall call = (http.HttpCall) ((io.sentry.internal.debugmeta.c_2) target).h;
                ((retrofit2.Callback) argument).onFailure(call, (Throwable) extra);
                return;
            }
        }
    }
}
