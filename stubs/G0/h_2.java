// Stand-in for Firebase datatransport's SQLiteEventStore.Function (renamed G0.h_2).
package G0;

public interface h_2 {
    Object b(Object input);
}
