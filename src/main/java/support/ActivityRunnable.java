package support;

import ir.ralsato.app.MainActivity;

/** Runnables posted for the activity, merged into one class; {@code kind} selects the body. */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActivityRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Kind 20: redraw the WebView once its surface is back after a resume.
        ((MainActivity) this.target).myWebView.invalidate();
    }
}
