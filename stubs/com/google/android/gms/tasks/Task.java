// Stand-in for Play services' com.google.android.gms.tasks.Task: a result that completes once; listeners run on their executors.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Completes once and ignores later completions; listeners added after completion go straight to
 * their executors.
 */
public class Task<T> {
    private final Object lock = new Object();
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /**
     * Play services throws RuntimeExecutionException on failure and IllegalStateException while
     * incomplete; this stub wraps a failure in IllegalStateException and returns null while
     * incomplete.
     */
    public T getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** i1.f_2 is this library's OnSuccessListener under its renamed name. */
    public Task<T> addOnSuccessListener(Executor executor, i1.f_2 listener) {
        whenComplete(executor, () -> {
            if (exception == null) {
                listener.k(result);
            }
        });
        return this;
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(executor, () -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    /** Without an executor the listener runs on the main thread, as Play services does. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenComplete(TaskExecutors.MAIN_THREAD, () -> listener.onComplete(this));
        return this;
    }

    boolean complete(T value, Exception failure) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = failure;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
        return true;
    }

    private void whenComplete(Executor executor, Runnable action) {
        Runnable dispatch = () -> executor.execute(action);
        synchronized (lock) {
            if (!complete) {
                pending.add(dispatch);
                return;
            }
        }
        dispatch.run();
    }
}
