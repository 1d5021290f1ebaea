// Stands for Retrofit's Android main-thread callback executor (renamed P0.l_2): posts to the main looper.
package P0;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class l_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
