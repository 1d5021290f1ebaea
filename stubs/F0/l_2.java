// Stand-in for Firebase datatransport's WorkInitializer (renamed F0.l_2).
package F0;

public class l_2 {
    public G0.d b;
    public Scheduler c;

    public interface Scheduler {
        void a(z0.i_2 transportContext, int attempt, boolean force);
    }
}
