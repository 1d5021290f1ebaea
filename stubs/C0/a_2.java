// Stand-in for Firebase datatransport's ClientMetrics (renamed C0.a_2).
package C0;

public class a_2 {
    public static int e;
}
