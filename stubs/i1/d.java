// Stand-in for Play services tasks' OnCompleteListener (renamed i1.d).
package i1;

public interface d {
    void i(q_2 task);
}
