// Stand-in for EmojiCompat's font-request metadata loader.
package emoji;

import android.content.Context;

public class EmojiLoader {
    public Context context;
}
