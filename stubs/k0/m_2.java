// Stands for Room's SharedSQLiteStatement: one compiled statement (c) lent to one user at a time (b), given back
// with l (release). Subclasses give the SQL.
package k0;

import ir.ralsato.app.data.LocationDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

import o0.e_2;

public abstract class m_2 {
    public final LocationDatabase a;
    public final AtomicBoolean b = new AtomicBoolean(false);
    public final Lazy c;

    public m_2(LocationDatabase database) {
        this.a = database;
        this.c = LazyKt.lazy(() -> database.getOpenHelper().K().z(createQuery()));
    }

    public abstract String createQuery();

    public final void l(e_2 statement) {
        if (statement == c.getValue()) {
            b.set(false);
        }
    }
}
