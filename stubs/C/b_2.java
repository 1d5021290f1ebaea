// Stands for AndroidX core's ResourcesCompat.FontCallback (i: the font was retrieved).
package C;

import android.graphics.Typeface;

public abstract class b_2 {
    public abstract void i(Typeface typeface);
}
