// Stands for Sentry Android's TimeSpan (e: reset; f: description; h, i: start and stop uptime in ms;
// d: set the start; a: started and not stopped).
package io.sentry.android.core.performance;

public class f_2 {
    public String f;
    public long h;
    public long i;

    public void d(long uptimeMs) {
        this.h = uptimeMs;
    }

    public boolean a() {
        return h != 0L && i == 0L;
    }

    public void e() {
    }
}
