// Stand-in for Firebase components' ComponentFactory (renamed O1.e_2).
package O1;

public interface e_2 {
    Object h(g2.v_2 container);
}
