// Stands for AndroidX activity's API 33 OnBackInvokedCallback: a back gesture goes to the dispatcher.
package back;

import activity.BackDispatcher;

import android.window.OnBackInvokedCallback;

public final class BackCallback implements OnBackInvokedCallback {
    public final BackDispatcher dispatcher;

    public BackCallback(BackDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onBackInvoked() {
        dispatcher.onBackPressed();
    }
}
