// Stand-in for Firebase's GMS RPC helper (renamed Q0.d).
package Q0;

public class d {
}
