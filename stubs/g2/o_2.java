// Stands for a renamed Firebase task body (a: produce the result).
package g2;

public interface o_2 {
    Object a() throws Exception;
}
