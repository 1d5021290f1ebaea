// Stand-in for Play services tasks' Continuation (renamed i1.a_2).
package i1;

public interface a_2 {
    Object c(q_2 task) throws Exception;
}
