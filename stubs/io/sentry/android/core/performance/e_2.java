// Stands for Sentry Android's AppStartMetrics singleton (c: the instance; i, h, j: its time spans, j the
// application's onCreate; f: the foreground check, which nothing here needs).
package io.sentry.android.core.performance;

public class e_2 {
    public static final e_2 instance = new e_2();
    public final f_2 i = new f_2();
    public final f_2 h = new f_2();
    public final f_2 j = new f_2();

    public static e_2 c() {
        return instance;
    }

    public void f(android.app.Application application) {
    }
}
