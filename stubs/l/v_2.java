// Stand-in for an AppCompat view (renamed l.v_2).
package l;

public class v_2 {
}
