// Stand-in for Firebase encoders' JSON encoder settings (renamed U1.d).
package U1;

public class d {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
}
