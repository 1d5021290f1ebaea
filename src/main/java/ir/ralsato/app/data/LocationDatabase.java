/*
 * Base class for the location store: it owns the SQLite open helper, the background query executor
 * and an invalidation tracker, and subclasses supply the helper, the tracker and the DAO. Every
 * query passes through query, which refuses main-thread callers unless allowMainThreadQueries is
 * set. It then checks the per-thread transaction context before handing the statement to the open
 * helper. The public fields internalOpenHelper and internalQueryExecutor must be assigned before
 * getOpenHelper, query or endTransaction run; otherwise those calls throw.
 */
package ir.ralsato.app.data;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import buffer.LocationBufferDaoImpl;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import k0.DatabaseConfiguration;
import k0.DelegatingOpenHelper;
import k0.InvalidationTracker;

import o0.SupportSQLiteOpenHelper;
import o0.SupportSQLiteQuery;

import p0.c_2;

public abstract class LocationDatabase {
    public boolean allowMainThreadQueries;
    public ArrayList migrations;
    public SupportSQLiteOpenHelper internalOpenHelper;
    public h0.c_2 internalQueryExecutor;
    public final LinkedHashMap typeConverters;
    public final InvalidationTracker invalidationTracker;
    public volatile c_2 connectionManager;
    public final LinkedHashMap cache;
    public final ReentrantReadWriteLock lock;
    public final ThreadLocal transactionContext;

    public LocationDatabase() {
        // The subclass override of createInvalidationTracker runs here, before the subclass's own
        // field initializers. It must therefore rely only on this and new objects, as
        // LocationDatabase_Impl's does.
        this.invalidationTracker = this.createInvalidationTracker();
        this.cache = new LinkedHashMap();
        Map synchronizedMap = Collections.synchronizedMap(new LinkedHashMap());

        Intrinsics.checkNotNullExpressionValue(synchronizedMap, "synchronizedMap(mutableMapOf())");
        this.lock = new ReentrantReadWriteLock();
        this.transactionContext = new ThreadLocal();
        this.typeConverters = new LinkedHashMap();
    }

    /**
     * Returns delegate when it is a klass instance. For a DelegatingOpenHelper it repeats the test
     * on the helper obtained from it, one recursion per wrapping layer. Any other helper ends the
     * search with null.
     */
    public static Object unwrapDelegate(Class klass, SupportSQLiteOpenHelper delegate) {
        if (klass.isInstance(delegate)) {
            return delegate;
        } else {
            return delegate instanceof DelegatingOpenHelper ? unwrapDelegate(klass, ((DelegatingOpenHelper) delegate).a()) : null;
        }
    }

    public final void assertNotMainThread() {
        if (!this.allowMainThreadQueries) {
            // Compares the main looper's thread with the caller's, so a query from the UI thread
            // throws unless allowMainThreadQueries was set beforehand.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
            }

        }
    }

    public final void assertNotSuspendingTransaction() {
        // Throws only when this thread's transactionContext holds a value and the helper's check
        // returns false. Threads that never set transactionContext always pass.
        if (!this.getOpenHelper().K().N() && this.transactionContext.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
    }

    public List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        return CollectionsKt.emptyList();
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

    public final SupportSQLiteOpenHelper getOpenHelper() {
        SupportSQLiteOpenHelper helper = this.internalOpenHelper;
        if (helper != null) {
            return helper;
        } else {
            // The Kotlin intrinsic always throws, so the throw null below is never reached. It
            // only keeps the method from having a path that ends without returning.
            Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");

            throw null;
        }
    }

    public Set getRequiredTypeConverters() {
        return SetsKt.emptySet();
    }

    public Map getTypeConverters() {
        return MapsKt.emptyMap();
    }

    // Ends the transaction; once outside any transaction, schedules a single asynchronous refresh of the invalidation tracker.
    public final void endTransaction() {
        this.getOpenHelper().K().j();
        if (!this.getOpenHelper().K().N()) {
            InvalidationTracker tracker = this.invalidationTracker;
            if (tracker.e.compareAndSet(false, true)) {
                h0.c_2 executor = tracker.a.internalQueryExecutor;
                // The executor must be assigned before the first endTransaction. Otherwise this
                // throws after the helper call at the top of the method has already run.
                if (executor != null) {
                    executor.execute(tracker.l);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");

                    throw null;
                }
            }
        }

    }

    public final Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
        // Both checks run before the helper is touched, so a misplaced call fails without reaching
        // the database.
        this.assertNotMainThread();
        this.assertNotSuspendingTransaction();
        if (signal != null) {
            return this.getOpenHelper().K().n(query, signal);
        } else {
            return this.getOpenHelper().K().Q(query);
        }
    }

    public abstract LocationBufferDaoImpl getLocationDao();
}
