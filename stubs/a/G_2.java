// Stands for AndroidX activity's OnBackPressedCallback: an enabled flag and the action a back press runs.
package a;

public abstract class G_2 {
    public boolean isEnabled;

    public G_2(boolean enabled) {
        this.isEnabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
