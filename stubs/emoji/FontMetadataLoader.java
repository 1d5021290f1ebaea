// Stand-in for EmojiCompat's FontRequestMetadataLoader.
package emoji;

import java.util.concurrent.Executor;

/**
 * load never invokes its callback, so loading never finishes.
 */
public class FontMetadataLoader implements MetadataLoader {
    public final Object lock = new Object();
    public Executor executor;

    @Override
    public void load(LoaderCallback callback) {
    }
}
