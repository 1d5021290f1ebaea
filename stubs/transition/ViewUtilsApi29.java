// Stands for AndroidX transition's ViewUtilsApi29.
package transition;

public class ViewUtilsApi29 extends ViewUtilsApi23 {
    public ViewUtilsApi29(int id) {
        super(id);
    }
}
