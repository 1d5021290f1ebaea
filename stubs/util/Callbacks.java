// Stand-in for a renamed merged library class (util.Callbacks); here EmojiCompat's MetadataRepoLoaderCallback and Material's colour helper (withAlpha).
package util;

public class Callbacks {
    public void onFailed(Throwable throwable) {
    }

    public static int withAlpha(int color, int alpha) {
        return (color & 0x00FFFFFF) | (((color >>> 24) * alpha / 255) << 24);
    }
}
