// Stand-in for Firebase encoders' EncodingException (renamed S1.b_2).
package S1;

public class b_2 extends RuntimeException {
}
