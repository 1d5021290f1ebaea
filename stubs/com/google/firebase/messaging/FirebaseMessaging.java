// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging: no push service here; one local token per process.
package com.google.firebase.messaging;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.UUID;

/**
 * getToken returns an already completed task, whereas Firebase completes it after registering with
 * its servers.
 */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final String token = "local-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public String a() {
        return token;
    }

    public Task<String> getToken() {
        Log.d("FirebaseMessaging", "getToken -> " + token);
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        source.setResult(token);
        return source.getTask();
    }
}
