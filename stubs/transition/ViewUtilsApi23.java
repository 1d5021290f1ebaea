// Stands for AndroidX transition's ViewUtilsApi23.
package transition;

public class ViewUtilsApi23 extends ViewUtilsApi22 {
    public ViewUtilsApi23(int id) {
        super(id);
    }
}
