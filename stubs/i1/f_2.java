// Stand-in for Play services tasks' OnSuccessListener (renamed i1.f_2).
package i1;

public interface f_2 {
    void k(Object result);
}
