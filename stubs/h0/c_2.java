// Stands for the arch-components executor Room hands its invalidation refresh to; runs each task on the calling thread.
package h0;

import java.util.concurrent.Executor;

public final class c_2 implements Executor {
    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
