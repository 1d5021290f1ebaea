// Stands for AndroidX activity's addCallback(...) callback: a back press runs the given lambda with the callback.
package activity;

import a.G_2;

import kotlin.jvm.functions.Function1;

public final class BackCallback extends G_2 {
    public final Function1 onBackPressed;

    public BackCallback(boolean enabled, Function1 onBackPressed) {
        super(enabled);
        this.onBackPressed = onBackPressed;
    }

    @Override
    public void handleOnBackPressed() {
        onBackPressed.invoke(this);
    }
}
