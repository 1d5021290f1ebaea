// Stand-in for Firebase datatransport's EventStore (renamed G0.d).
package G0;

public interface d {
}
