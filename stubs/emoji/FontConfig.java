// Stand-in for EmojiCompat's font-request config.
package emoji;

public class FontConfig {
    public Object loader;
}
