// Stands for AndroidX core FileProvider's SimplePathStrategy: the named root folders of one authority, read
// from the provider's paths resource by androidx.core.content.FileProvider.
package app.compat;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public final class FileRoots {
    public final String authority;
    public final HashMap roots = new HashMap();

    public FileRoots(String authority) {
        this.authority = authority;
    }

    public void addRoot(String name, File root) {
        try {
            roots.put(name, root.getCanonicalFile());
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + root, e);
        }
    }

    /** True when path is root itself or lies below it; trailing slashes do not count. */
    public static boolean isUnderRoot(String path, String root) {
        path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        root = root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
        return path.equals(root) || path.startsWith(root + '/');
    }

    /** The file a content Uri of this authority names: first segment the root name, the rest the path. */
    public File getFileForUri(Uri uri) {
        String path = uri.getEncodedPath();
        int split = path.indexOf('/', 1);
        File root = (File) roots.get(Uri.decode(path.substring(1, split)));
        if (root == null) {
            throw new IllegalArgumentException("Unable to find configured root for " + uri);
        }
        File file;
        try {
            file = new File(root, Uri.decode(path.substring(split + 1))).getCanonicalFile();
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed to resolve canonical path for " + uri);
        }
        if (!isUnderRoot(file.getPath(), root.getPath())) {
            throw new SecurityException("Resolved path jumped beyond configured root");
        }
        return file;
    }
}
