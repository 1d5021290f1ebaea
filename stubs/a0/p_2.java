// Stand-in for AndroidX Fragment (renamed a0.p_2).
package a0;

public class p_2 {
}
