package app.webview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.location.LocationStatus;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

/**
 * Tasks listeners merged into one class; kind selects the body. Kind 0 completes the push-token
 * refresh (target the bridge, argument the request id); kind 19 answers a failed location lookup
 * (target the location callback, argument the location helper).
 */
public final class AnimationState implements OnCompleteListener, OnFailureListener {
    public final Object target;
    public final int kind;
    public final Object argument;

    public AnimationState(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void onComplete(Task task) {
        WebBridge bridge = (WebBridge) this.target;
        String requestId = (String) this.argument;
        if (!task.isSuccessful() || task.getResult() == null) {
            Exception e = task.getException();
            Log.w("ContentValues", "FCM token refresh failed", e);
            bridge.runOnWebView(requestId, WebBridge.buildResponse("error",
                    "message: '" + (e == null ? "No token" : e.getClass().getSimpleName()) + "'"));
            return;
        }
        String token = (String) task.getResult();
        SharedPreferences prefs = bridge.activity.getSharedPreferences("FCM_PREFS", Context.MODE_PRIVATE);
        // A new token has not been registered with the backend yet.
        if (!token.equals(prefs.getString("fcm_token", ""))) {
            prefs.edit().putString("fcm_token", token).putBoolean("token_registered", false).apply();
        }
        bridge.runOnWebView(requestId, WebBridge.buildResponse("success", "token: '" + token + "'"));
    }

    @Override
    public void onFailure(Exception e) {
        // The lookup itself failed: location is temporarily unavailable.
        ((Function1) this.target).invoke(LocationStatus.temporarilyUnavailable);
    }
}
