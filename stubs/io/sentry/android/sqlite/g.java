// Stands for Sentry's SentrySupportSQLiteOpenHelper: wraps the framework helper and hands every call on to it.
package io.sentry.android.sqlite;

import o0.SupportSQLiteOpenHelper;
import o0.a_2;

public final class g implements SupportSQLiteOpenHelper {
    public final SupportSQLiteOpenHelper delegate;

    public g(SupportSQLiteOpenHelper delegate) {
        this.delegate = delegate;
    }

    @Override
    public a_2 K() {
        return delegate.K();
    }
}
