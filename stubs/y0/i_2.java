// Stand-in for Firebase datatransport's BatchedLogRequest (renamed y0.i_2).
package y0;

public class i_2 {
}
