// Stand-in for EmojiCompat's loader callback that shuts its executor down.
package emoji;

import java.util.concurrent.ThreadPoolExecutor;

public class LoaderCallback {
    public LoaderCallback(util.Callbacks callback, ThreadPoolExecutor executor) {
    }
}
