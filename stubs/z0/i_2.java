// Stand-in for Firebase datatransport's TransportContext (renamed z0.i_2).
package z0;

public class i_2 {
}
