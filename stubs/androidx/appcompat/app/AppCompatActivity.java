// Stands for AndroidX appcompat's AppCompatActivity: MainActivity's base (through appcompat.CompatActivity),
// so code that holds the activity as one gets it.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
