// Stand-in for a renamed merged Firebase class (g2.v_2): a component container and a metrics builder.
package g2;

public class v_2 {
    public Object f;
    public Object g_2;
    public Object h;
    public Object i;
}
