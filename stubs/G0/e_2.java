// Stand-in for a renamed merged SQLiteEventStore.Function lambda (G0.e_2).
package G0;

public final class e_2 implements h_2 {
    public e_2(int kind) {
    }

    @Override
    public Object b(Object input) {
        return null;
    }
}
