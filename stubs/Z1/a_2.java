// Stands for Firebase's Provider (get: the provided instance).
package Z1;

public interface a_2 {
    Object get();
}
