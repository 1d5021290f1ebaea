// Stand-in for Firebase messaging's service bind request (renamed g2.G_2).
package g2;

public class G_2 {
    public i1.j_2 b;
}
