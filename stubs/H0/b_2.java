// Stand-in for Firebase datatransport's SynchronizationGuard.CriticalSection (renamed H0.b_2).
package H0;

public interface b_2 {
    Object g();
}
