// Stand-in for AndroidX core's ContentInfoCompat (renamed M.f_2).
package M;

public class f_2 {
}
