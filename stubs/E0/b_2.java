// Stand-in for a renamed merged SQLiteEventStore.Function lambda (E0.b_2).
package E0;

public final class b_2 implements G0.h_2 {
    public b_2(Object first, Object second, Object third, int kind) {
    }

    @Override
    public Object b(Object input) {
        return null;
    }
}
