// Stands for a renamed library BroadcastReceiver that hands each broadcast to its binding.
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.indicator.BroadcastBinding;

public final class ActionReceiver extends BroadcastReceiver {
    public final BroadcastBinding binding;

    public ActionReceiver(BroadcastBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        binding.dispatch();
    }
}
