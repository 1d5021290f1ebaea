// Stand-in for Firebase datatransport's Uploader (renamed F0.k_2).
package F0;

public class k_2 {
    public G0.d i;
}
